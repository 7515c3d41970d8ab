/*
 * Single-method callback interface with no arguments and no result.
 */
package com.seldalio.util;

public interface NormalCallBack {
    void doCallBack();
}
