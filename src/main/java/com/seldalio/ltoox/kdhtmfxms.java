package com.seldalio.ltoox;

/**
 * Reports of one ad: shown, clicked, reward earned, closed (true when it ran to its end) or failed.
 */
public interface kdhtmfxms {
    void onGgShow();

    void onClick();

    void onCompleteAward();

    void onClose(boolean b);

    void onFailed(String errMsg);
}
