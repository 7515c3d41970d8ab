package com.seldalio;

import android.os.Handler;
import android.os.Looper;

import com.seldalio.ltoox.RunUICallback;

/**
 * Runs callbacks on the main thread; Unity calls the activity from its own thread.
 */
public class McUIManager {

    private static McUIManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static McUIManager getInstance() {
        if (instance == null) {
            instance = new McUIManager();
        }
        return instance;
    }

    /**
     * Always posts, even from the main thread, so the callback runs on a later looper turn, never
     * inline.
     */
    public void runUiThead(final RunUICallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.uiCallBack();
            }
        });
    }
}
