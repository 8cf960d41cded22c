/*
 * Hands out shared static executors that live for the whole process.
 */
package com.ixleto.collage.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background executors. The pool runs tasks side by side; the latest executor runs one task at a
 * time and cancels the task queued before a newer one, so only the newest request matters.
 */
public class ExecutorProvider {
    /**
     * At least two threads: 8 cores give 8 threads and 1 core gives 2.
     */
    private static final ExecutorService POOL = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()));
    private static final LatestExecutor LATEST = new LatestExecutor();

    public static Executor getPoolExecutor() {
        return POOL;
    }

    /**
     * Returns the same pool as getPoolExecutor.
     */
    public static Executor getInstance() {
        return POOL;
    }

    public static Executor getLatestExecutor() {
        return LATEST;
    }

    private static class LatestExecutor implements Executor {
        private final ExecutorService thread = Executors.newSingleThreadExecutor();
        private Runnable last;

        @Override
        public synchronized void execute(Runnable task) {
            if (last instanceof CancellableTask) {
                ((CancellableTask) last).cancel();
            }
            last = task;
            thread.execute(task);
        }
    }
}
