package com.lannetix.lanhai.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    /**
     * Runs the task on the main thread after delayMs milliseconds.
     */
    public static void runInUIThread(Runnable task, long delayMs) {
        // Can be called from any thread. Even a delay of 0 runs later, not inside this call.
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }
}
