package com.adnetwork;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldalio.ltoox.kdhtmfxms;

/**
 * Stand-in for the ad network; an ad service is not rebuilt here. Interstitials and rewarded
 * videos are plain dialogs with a close button, a banner is a plain bar along the bottom of the
 * activity, and more games is a plain dialog page. Call on the main thread.
 */
public class AdNetwork {

    /**
     * How long a rewarded video plays before its reward is earned.
     */
    public static final long VIDEO_MILLIS = 3000;

    private static TextView banner;

    public static void showInterstitial(Activity activity, kdhtmfxms listener) {
        show(activity, "插屏广告", 0, listener);
    }

    public static void showVideo(Activity activity, kdhtmfxms listener) {
        show(activity, "视频广告", VIDEO_MILLIS, listener);
    }

    /**
     * Shows the ad as a dialog. A video reports its reward once it has played for length
     * milliseconds; closing reports whether it got that far. An interstitial has no length.
     */
    private static void show(Activity activity, String title, long length, final kdhtmfxms listener) {
        if (activity == null) {
            listener.onFailed("广告未初始化");
            return;
        }
        final boolean[] finished = {length == 0};
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(length == 0 ? "广告" : "视频播放中，看完可领取奖励")
                .setNegativeButton("关闭", null)
                .create();
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable award = new Runnable() {
            @Override
            public void run() {
                finished[0] = true;
                dialog.setMessage("视频已看完，奖励已发放");
                listener.onCompleteAward();
            }
        };
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                handler.removeCallbacks(award);
                listener.onClose(finished[0]);
            }
        });
        dialog.show();
        listener.onGgShow();
        if (length > 0) {
            handler.postDelayed(award, length);
        }
    }

    public static void showBanner(Activity activity, kdhtmfxms listener) {
        if (activity == null) {
            listener.onFailed("广告未初始化");
            return;
        }
        if (banner == null || banner.getContext() != activity) {
            banner = new TextView(activity);
            banner.setText("横幅广告");
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(0xFFE07A1F);
            banner.setPadding(0, 24, 0, 24);
            activity.addContentView(banner, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        listener.onGgShow();
    }

    public static void showMoreGames(Activity activity) {
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("更多游戏")
                .setMessage("更多好玩的游戏即将上线，敬请期待！")
                .setNegativeButton("关闭", null)
                .show();
    }
}
