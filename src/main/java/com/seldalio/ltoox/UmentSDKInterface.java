package com.seldalio.ltoox;

import android.content.Context;

/**
 * The analytics SDK as the rest of the code sees it.
 */
public interface UmentSDKInterface {
    /**
     * UmengSdkImpl drops later calls if init failed.
     */
    void init(Context context);

    void onResume();

    void onPause();

    void onEvent(String str);

    void onEventValue(String str);
}
