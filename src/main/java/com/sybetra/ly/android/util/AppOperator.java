package com.sybetra.ly.android.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background work on a shared thread pool.
 */
public class AppOperator {
    /**
     * A cached pool creates threads as needed and reuses idle ones, with no upper bound.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void runOnThread(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
