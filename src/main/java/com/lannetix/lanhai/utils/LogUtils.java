/*
 * Thin wrapper over Log.d, passing tag and message through unchanged.
 */
package com.lannetix.lanhai.utils;

import android.util.Log;

public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
