package com.seldalio.ltoox;

/**
 * Receives the raw config value once TakeValueManager has parsed it.
 */
public interface TakeValueListener {
    void doCallBack(String tn);
}
