/*
 * Marks a Runnable as able to be told to stop.
 */
package com.ixleto.collage.executor;

/**
 * A task that can be told to stop. Cancelling only sets a flag: run() checks isCanceled() and
 * returns early. ExecutorProvider's latest executor cancels a task once a newer one is queued.
 */
public abstract class CancellableTask implements Runnable {
    /**
     * Volatile, so a cancel set on the caller's thread is seen by the worker thread running run().
     */
    private volatile boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
    }
}
