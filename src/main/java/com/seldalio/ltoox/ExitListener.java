package com.seldalio.ltoox;

/**
 * The player's answer to the exit dialog.
 */
public interface ExitListener {
    /**
     * Exactly one of these is called per exit dialog.
     */
    void onCancel();

    void onExit();
}
