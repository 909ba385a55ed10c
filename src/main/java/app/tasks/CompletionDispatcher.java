/*
 * Wraps an OnCompleteListener as a cancellable queue entry that re-posts the finished task to an
 * executor. Cancellation is checked before posting and again when the posted runnable runs.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Forwards a completed task, successful or not, to its on-complete listener on the given executor.
 */
public final class CompletionDispatcher<TResult> implements CompletionListener<TResult> {

    public final Executor executor;

    public final Object lock = new Object();

    public OnCompleteListener<TResult> completeListener;

    public CompletionDispatcher(Executor executor, OnCompleteListener<TResult> completeListener) {
        this.executor = executor;
        this.completeListener = completeListener;
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            completeListener = null;
        }
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        synchronized (lock) {
            if (completeListener == null) {
                return;
            }
        }
        executor.execute(() -> {
            // The second check means a cancel() between posting and running still stops delivery.
            // The listener runs while holding lock, so cancel() waits until it returns.
            synchronized (lock) {
                if (completeListener != null) {
                    completeListener.onComplete(task);
                }
            }
        });
    }
}
