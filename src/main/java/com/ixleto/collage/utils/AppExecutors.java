/*
 * Process-wide thread pools, created once when the class loads and not shut down here.
 */
package com.ixleto.collage.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared executors. configExecutor runs its tasks one at a time in order; the others run them in
 * parallel.
 */
public class AppExecutors {
    public static final ExecutorService IO = Executors.newCachedThreadPool();
    /**
     * Fixed pools run at most three tasks at once, and further tasks wait in the queue.
     */
    public static final ExecutorService FIXED_THREAD_POOL = Executors.newFixedThreadPool(3);
    public static final ExecutorService downloadExecutor = Executors.newFixedThreadPool(3);
    public static final ExecutorService configExecutor = Executors.newSingleThreadExecutor();
    /**
     * Cached pools add a thread whenever none is idle, so they place no limit on concurrency.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final ExecutorService background = Executors.newCachedThreadPool();
}
