package com.seldalio.ltoox;

/**
 * Work that McUIManager runs on the main thread.
 */
public interface RunUICallback {
    /**
     * Runs on the main thread, posted by McUIManager.
     */
    void uiCallBack();
}
