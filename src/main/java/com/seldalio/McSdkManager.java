/*
 * Routes the game activity's calls to analytics, ads and dialogs. Resume and pause go to the
 * analytics wrapper, while the lifecycle hooks other than onDestroy only log. Each ad and the exit
 * dialog is posted through McUIManager, so it reads the activity field when it runs, not when it
 * was queued. activityInit must come before any ad, because the field starts null and onDestroy
 * clears it again; with a null field the interstitial, video and banner calls report onFailed, and
 * more games shows nothing.
 */
package com.seldalio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.adnetwork.AdNetwork;
import com.seldalio.ltoox.ExitListener;
import com.seldalio.ltoox.RunUICallback;
import com.seldalio.ltoox.UmentSDKInterface;
import com.seldalio.ltoox.kdhtmfxms;
import com.seldalio.uols.TakeValueManager;
import com.seldalio.util.AppContext;
import com.seldalio.wq.UmengSdkImpl;

/**
 * The SDK layer the game activity talks to: analytics, ads, privacy policy and exit. Ads and the
 * exit dialog are put up on the main thread, because Unity calls in from its own thread.
 */
public class McSdkManager {

    private static final String TAG = "McSdkManager";

    /**
     * Created on the first getInstance call and then reused by every later caller.
     */
    private static McSdkManager instance;

    /**
     * McSdkApplication initialises this wrapper through getUmentSDK before any activity exists, so
     * it is ready when onResume first forwards to it.
     */
    private final UmentSDKInterface umentSDK = new UmengSdkImpl();

    /**
     * Set by activityInit and cleared by onDestroy. Ads fail while it is null.
     */
    private Activity activity;

    public static McSdkManager getInstance() {
        if (instance == null) {
            instance = new McSdkManager();
        }
        return instance;
    }

    public UmentSDKInterface getUmentSDK() {
        return umentSDK;
    }

    /**
     * Keeps the activity for ads and dialogs and registers it with AppContext, so a later
     * AppContext exit can finish it.
     */
    public void activityInit(Activity activity) {
        this.activity = activity;
        AppContext.getInstance().addActivity(activity);
    }

    /**
     * Reads the GG type that TakeValueManager parsed at start-up; for the saved value 110GG3 the
     * test expects 3.
     */
    public int getGGValue() {
        return TakeValueManager.getInstance().getGType();
    }

    /**
     * Interstitial ad.
     */
    public void oh(final kdhtmfxms listener) {
        // The activity field is read only when this callback runs on the main thread, so an
        // onDestroy that lands in between turns the ad into an onFailed report.
        McUIManager.getInstance().runUiThead(new RunUICallback() {
            @Override
            public void uiCallBack() {
                AdNetwork.showInterstitial(activity, listener);
            }
        });
    }

    /**
     * Rewarded video ad.
     */
    public void etbbahxdts(final kdhtmfxms listener) {
        // Same route as the interstitial, but AdNetwork gives the video a play time:
        // onCompleteAward fires once it has played to the end, and onClose then reports true.
        McUIManager.getInstance().runUiThead(new RunUICallback() {
            @Override
            public void uiCallBack() {
                AdNetwork.showVideo(activity, listener);
            }
        });
    }

    /**
     * Banner ad.
     */
    public void slynsaa(final kdhtmfxms listener) {
        McUIManager.getInstance().runUiThead(new RunUICallback() {
            @Override
            public void uiCallBack() {
                AdNetwork.showBanner(activity, listener);
            }
        });
    }

    public void more() {
        McUIManager.getInstance().runUiThead(new RunUICallback() {
            @Override
            public void uiCallBack() {
                // Takes no listener, so with no activity this call ends silently and the caller
                // hears nothing.
                AdNetwork.showMoreGames(activity);
            }
        });
    }

    /**
     * Shows the privacy policy. Must run on the main thread.
     */
    public void ysxy(Activity activity) {
        // The dialog is built on the activity passed in, not on the field, so it works before
        // activityInit; it is not posted through McUIManager as exit is.
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage("我们只收集游戏统计和广告所需的设备信息，用于改进游戏和展示广告，不会出售您的个人信息。继续游戏即表示您同意本隐私政策。")
                .setPositiveButton("我知道了", null)
                .show();
    }

    /**
     * Asks the player whether to leave. Leaving finishes every activity registered in AppContext.
     */
    public void exit(final ExitListener listener) {
        McUIManager.getInstance().runUiThead(new RunUICallback() {
            @Override
            public void uiCallBack() {
                // setCancelable(false) keeps back and outside taps from closing the dialog, so it
                // ends only through one of its two buttons, each of which tells the listener.
                new AlertDialog.Builder(activity)
                        .setTitle("退出游戏")
                        .setMessage("确定要退出游戏吗？")
                        .setCancelable(false)
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The listener hears onExit before AppContext.exit runs on the
                                // registered activities.
                                listener.onExit();
                                AppContext.getInstance().exit();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onCancel();
                            }
                        })
                        .show();
            }
        });
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onResume() {
        umentSDK.onResume();
    }

    public void onPause() {
        umentSDK.onPause();
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        // Clearing the reference means later ad calls report onFailed rather than drawing on a
        // destroyed activity.
        activity = null;
    }

    public void onNewIntentInvoked(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + "," + resultCode);
    }
}
