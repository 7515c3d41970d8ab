/*
 * Umeng adapter for UmentSDKInterface. init reads UMENG_APPKEY and UMENG_CHANNEL from the manifest
 * meta-data, calls UMConfigure.init, and records success in hasym. Every other method does nothing
 * unless hasym is true, and otherwise forwards to MobclickAgent with the stored context.
 */
package com.seldalio.wq;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.seldalio.ltoox.UmentSDKInterface;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class UmengSdkImpl implements UmentSDKInterface {

    private Context context;


    @Override
    public void init(Context context) {
        this.context = context;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String umenChannel = appInfo.metaData.getString("UMENG_CHANNEL");
            String UMENG_APPKEY = appInfo.metaData.getString("UMENG_APPKEY");
            System.out.println(umenChannel + "umd," + UMENG_APPKEY);
            UMConfigure.init(context, UMENG_APPKEY, umenChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
            hasym = true;
        } catch (Throwable e) {
            // Any Throwable, including missing meta-data, leaves hasym false, so later calls do
            // nothing.
            hasym = false;
            e.printStackTrace();
        }
    }


    boolean hasym = false;

    @Override
    public void onResume() {

        if (hasym) {
            MobclickAgent.onResume(context);
        }

    }

    @Override
    public void onPause() {
        if (hasym) {
            MobclickAgent.onPause(context);
        }
    }

    @Override
    public void onEvent(String str) {
        if (hasym) {
            System.out.println(str);
            MobclickAgent.onEvent(context, str);
        }
    }

    @Override
    public void onEventValue(String str) {
        if (hasym) {
            System.out.println("onEnvntValue");
            System.out.println(str);
            Map<String, String> map_value = new HashMap<>();
            // The string is the event id and the map's only key and value, sent with a count of 1;
            // for example, "lv" sends event "lv" with {lv=lv}.
            map_value.put(str, str);
            MobclickAgent.onEventValue(context, str, map_value, 1);
        }
    }


}
