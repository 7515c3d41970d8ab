/*
 * Hosts the Unity player as the activity's only content view and forwards lifecycle, key, touch,
 * focus and configuration events to it and, alongside, to the McSdkManager singleton. Public
 * methods such as getGGType, showVideo and showadOfSkin hand kdhtmfxms listeners to McSdkManager
 * and report results back to Unity scene objects through UnitySendMessage. The static ggtp must
 * hold a code from 1 to 7 when a showVideo reward completes, because that code picks the Unity
 * handler. The static activity field holds the live instance for the SDK calls, which start two
 * seconds after onCreate. Between onPause and onResume a background thread polls whether the
 * process is still in the foreground.
 */
package com.minezo.wjjzsmn;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.seldalio.McSdkManager;
import com.seldalio.McUIManager;
import com.seldalio.ltoox.ExitListener;
import com.seldalio.ltoox.RunUICallback;
import com.seldalio.ltoox.kdhtmfxms;
import com.unity3d.player.UnityPlayer;

import java.util.List;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;
    /**
     * Read by the delayed SDK init and the Yszc callback; onDestroy clears it only while it still
     * points to this instance, so a newer instance's reference survives.
     */
    public static Activity activity;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before any content view is set, so this
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        activity = this;
        getWindow().setFormat(PixelFormat.RGBX_8888);
        // The Unity player is built on this activity and becomes the whole content view;
        // requesting focus lets it receive key events.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so the init runs there 2000 ms later. onDestroy removes it if the activity dies
        // first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                McSdkManager.getInstance().activityInit(activity);
            }
        }, 2000);
    }

    public void MoreGame() {
        McSdkManager.getInstance().more();
    }

    public void Yszc() {
        // ysxy is not called directly; it runs inside the uiCallBack that McUIManager.runUiThead
        // invokes.
        McUIManager.getInstance().runUiThead(new RunUICallback() {
            @Override
            public void uiCallBack() {
                McSdkManager.getInstance().ysxy(activity);
            }
        });
    }

    public static int skinID = 0;

    /**
     * Sends the GG value as a decimal string, for example 3 becomes "3", and always sets the more
     * type to "1".
     */
    public void getGGType() {
        Log.i("getGGType", "getGGType: " + McSdkManager.getInstance().getGGValue());
        UnityPlayer.UnitySendMessage("AdsManager", "setGGType", McSdkManager.getInstance().getGGValue() + "");
        UnityPlayer.UnitySendMessage("AdsManager", "setMoreType", "1");
    }

    /**
     * Reward selector read by showVideo; each handled code is reset to 0 after delivery, so a
     * later reward with no new code sends nothing.
     */
    public static int ggtp = 0;
    /**
     * Logs the current ggtp; of the listener callbacks only onFailed acts, logging the error
     * message.
     */
    public void showad() {
        Log.i("ggggggg", "广告--------------------"+ggtp);
        //插屏广告
        McSdkManager.getInstance().oh(new kdhtmfxms(){

            @Override
            public void onGgShow() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onCompleteAward() {

            }

            @Override
            public void onClose(boolean b) {

            }

            @Override
            public void onFailed(String errMsg) {
                Log.d("unity", "插屏广告播放失败: " + errMsg);
            }
        });
    }

    /**
     * Reward and failure results go back to Unity as messages; showadOfSkin uses Android toasts
     * instead.
     */
    public void showVideo() {
        //视频广告
        McSdkManager.getInstance().etbbahxdts(new kdhtmfxms() {

            @Override
            public void onGgShow() {

            }

            @Override
            public void onClick() {


            }

            // Each matching branch resets ggtp to 0 before the next check, so at most one message
            // goes out per completion. For example, with ggtp 3 only
            // signPanel.doubleSignClickHandler fires. Codes 4 and 5 both send
            // Canvas.UnLockClickHandler, and a value outside 1 to 7 sends nothing and stays
            // unchanged.
            @Override
            public void onCompleteAward() {
                if (ggtp == 1){
                    UnityPlayer.UnitySendMessage("AdsManager", "addCoinsHandler", "");
                    ggtp = 0;
                }
                if(ggtp == 2){
                    UnityPlayer.UnitySendMessage("Canvas", "addCoinsUnLimitedHandler", "");
                    ggtp = 0;
                }
                if(ggtp == 3){
                    Log.i("------", "onAdClick--------------" + 3);
                    UnityPlayer.UnitySendMessage("signPanel", "doubleSignClickHandler", "");
                    ggtp = 0;
                }
                if(ggtp == 4){
                    Log.i("------", "onAdClick--------------" + 4);
                    UnityPlayer.UnitySendMessage("Canvas", "UnLockClickHandler", "");
                    ggtp = 0;
                }
                if(ggtp == 5){
                    Log.i("------", "onAdClick--------------" + 4);
                    UnityPlayer.UnitySendMessage("Canvas", "UnLockClickHandler", "");
                    ggtp = 0;
                }
                if (ggtp == 6){
                    Log.i("------", "onAdClick--------------" + 4);
                    UnityPlayer.UnitySendMessage("AdsManager", "addTimeHandler", "");
                    ggtp = 0;
                }
                if(ggtp == 7){
                    Log.i("------", "onAdClick--------------" + 4);
                    UnityPlayer.UnitySendMessage("Managers", "doubleManeyHandler", "");
                    ggtp = 0;
                }
            }

            @Override
            public void onClose(boolean isFinish) {

                // Only an unfinished close asks Unity to show its toast; a finished close sends
                // nothing, and ggtp keeps its value in both cases.
                if (isFinish == false) {
                    Log.i("------", "onAdClose--------------" + ggtp);
                    UnityPlayer.UnitySendMessage("AdsManager", "setToast", "");
                }


            }

            @Override
            public void onFailed(String s) {
                // A failure sends the same empty setToast message as an unfinished close, and ggtp
                // is left as it is.
                UnityPlayer.UnitySendMessage("AdsManager", "setToast", "");

            }
        });

    }


    /**
     * Every callback of this listener is empty, so the result of slynsaa never reaches Unity.
     */
    public void showBanner1() {
        Log.i("------", "ShowBanner--------------");
        McSdkManager.getInstance().slynsaa(new kdhtmfxms() {
            @Override
            public void onGgShow() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onCompleteAward() {

            }

            @Override
            public void onClose(boolean b) {

            }

            @Override
            public void onFailed(String s) {

            }
        });
    }

    public void showadOfSkin() {
        //调用视频广告
        McSdkManager.getInstance().etbbahxdts(new kdhtmfxms(){
            // Sends the static skinID as a decimal string, for example 12 becomes "12", so skinID
            // must be set before this call.
            @Override
            public void onCompleteAward() {
                //播放成功后调用该方法发放皮肤
                UnityPlayer.UnitySendMessage("shopPanel", "haveSkinByGGHandler", skinID+"");
            }

            @Override
            public void onClose(boolean isFinish) {
                if (isFinish == false) {
                    // The toast uses the application context, so it does not depend on this
                    // activity still being shown.
                    Toast.makeText(getApplicationContext(), "未成功完整看完视频广告无法领取奖励", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailed(String s) {
                Toast.makeText(getApplicationContext(), "视频播放失败！请稍后再试", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onGgShow() {

            }

        });

    }

    /**
     * Both callbacks only print; neither finishes the activity nor quits the Unity player.
     */
    public void exitGame() {
        //退出回调
        McSdkManager.getInstance().exit(new ExitListener(){
            @Override
            public void onCancel() {
                System.out.println("cancel====");
            }

            @Override
            public void onExit() {
                System.out.println("exit====");
            }
        });
    }

    /**
     * State for background polling. rst is the last poll time, qt counts polls that found the app
     * in the background, isrun keeps the thread looping, and poller is the thread that polls now.
     */
    long rst;
    int qt=0;
    volatile boolean isrun = false;
    volatile Thread poller;

    /**
     * Polls at most once per second, but the loop spins without sleeping between checks. It stops
     * once isrun is set to false in onResume or onDestroy, or once a newer poller replaces it.
     */
    public void startBackgroundCheck(final Context context) {
        // 检测应用在前台还是在后台
        poller = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isrun && poller == Thread.currentThread()) {
                    // onPause sets rst to the pause time, so the first poll comes about one second
                    // later; for example, rst 10000 gives a poll once the clock reaches 11000.
                    if (System.currentTimeMillis() - rst >= 1000) {
                        rst = System.currentTimeMillis();
                        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

                        // The loop looks for this package's process by name and stops at the first
                        // match; processes of other packages are ignored.
                        List<ActivityManager.RunningAppProcessInfo> runnings = am.getRunningAppProcesses();
                        for (ActivityManager.RunningAppProcessInfo running : runnings) {
                            if (running.processName.equals(context.getPackageName())) {
                                // Only FOREGROUND or VISIBLE importance counts as in front; any
                                // other importance adds one to qt.
                                if (running.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || running.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {

                                } else {
                                    System.out.println("qt--" + qt);
                                    qt++;
                                }
                                break;
                            }
                        }
                    }

                }
            }
        });
        poller.start();


    }


    /**
     * Unity is quit first, then the delayed init and the poller are stopped, and McSdkManager is
     * told last, after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        mUnityPlayer.quit();
        // A null token removes every pending callback, including the two-second init if it has not
        // run yet.
        handler.removeCallbacksAndMessages(null);
        isrun = false;
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
        McSdkManager.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Storing the new intent makes later getIntent calls return it instead of the launch
        // intent.
        setIntent(intent);
        McSdkManager.getInstance().onNewIntentInvoked(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        McSdkManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Android follows onRestart with onStart and onResume, so returning from the stopped state
     * calls McSdkManager.onResume twice.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        McSdkManager.getInstance().onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        McSdkManager.getInstance().onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
        McSdkManager.getInstance().onPause();
        //后台检测开始
        isrun = true;
        // rst and qt are reset, and isrun is set, before the thread starts, so its loop begins
        // with fresh values. Each pause starts a new poller, which replaces the previous one.
        rst= System.currentTimeMillis();
        qt=0;
        startBackgroundCheck(getApplicationContext());

    }

    /**
     * Clearing isrun ends the poller's loop at its next check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        //后台检测结束
        isrun = false;
        McSdkManager.getInstance().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        McSdkManager.getInstance().onStop();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Lower trim levels are not forwarded; only the running-critical level reaches Unity.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events skip normal dispatch; other key events reach onKeyDown and
        // onKeyUp, which also inject them.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The value from injectEvent is reported to Android as whether the event was handled.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }
}
