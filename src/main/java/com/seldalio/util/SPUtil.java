/*
 * Stores strings in the private seldalio_sp preferences file. apply saves them in the background,
 * so putValue returns before the write reaches disk.
 */
package com.seldalio.util;

import android.content.Context;

/**
 * Saves values in the SDK's SharedPreferences file.
 */
public class SPUtil {

    public static final String FILE_NAME = "seldalio_sp";

    public static void putValue(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
