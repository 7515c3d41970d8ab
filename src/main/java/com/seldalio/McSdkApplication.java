/*
 * Starts the SDK when the process starts. It first initialises the analytics wrapper held by
 * McSdkManager, then hands TakeNumManager the application context and a listener to call back with
 * the value it takes.
 */
package com.seldalio;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.seldalio.ltoox.TakeValueListener;
import com.seldalio.uols.TakeNumManager;
import com.seldalio.uols.TakeValueManager;

/**
 * Does the SDK start-up: analytics init, then parsing and saving the config value.
 */
public class McSdkApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        McSdkManager.getInstance().getUmentSDK().init(context);
        TakeNumManager.getInstance().init(context, new TakeValueListener() {
            @Override
            public void doCallBack(String tn) {
                // The callback only logs the value it is given, together with TakeValueManager's
                // GG type as it stands at that moment.
                Log.i("McSdkApplication", tn + " GG:" + TakeValueManager.getInstance().getGType());
            }
        });
    }
}
