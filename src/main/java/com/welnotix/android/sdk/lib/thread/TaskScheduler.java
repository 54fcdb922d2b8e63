package com.welnotix.android.sdk.lib.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a shared pool of background threads, then an optional follow-up on the main thread.
 */
public final class TaskScheduler {

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    private TaskScheduler() {
    }

    /**
     * afterOnMainThread runs once background has returned or thrown; it may be null.
     */
    public static void execute(final Runnable background, final Runnable afterOnMainThread) {
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    background.run();
                } finally {
                    if (afterOnMainThread != null) {
                        new Handler(Looper.getMainLooper()).post(afterOnMainThread);
                    }
                }
            }
        });
    }
}
