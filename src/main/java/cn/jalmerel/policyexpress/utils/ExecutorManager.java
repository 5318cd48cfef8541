package cn.jalmerel.policyexpress.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short jobs off the main thread.
 */
public class ExecutorManager {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void run(Runnable runnable) {
        POOL.execute(runnable);
    }
}
