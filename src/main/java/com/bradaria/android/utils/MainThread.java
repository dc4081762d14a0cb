/*
 * Runs, posts, delays and cancels Runnables on the main thread through one shared Handler bound to
 * the main Looper. removeCallbacks only cancels runnables posted through that same handler.
 */
package com.bradaria.android.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    public static final Looper mainLooper = Looper.getMainLooper();
    public static final Handler mainHandler = new Handler(mainLooper);

    /**
     * 移除主线程中尚未执行的Runnable
     */
    public static void removeCallbacks(final Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }


    /**
     * 在主线程执行一个Runnable，当前已是主线程则直接执行
     */

    public static void runOnUiThread(final Runnable runnable) {
        // On the main thread the runnable runs synchronously and finishes before this method
        // returns; otherwise it is queued.
        if (Thread.currentThread() == mainLooper.getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 通过Post一个Runnable 延迟 milliseconds毫秒
     */
    public static void postDelayed(final Runnable runnable, long milliseconds) {
        mainHandler.postDelayed(runnable, milliseconds);
    }

}
