/*
 * Forwards a finished task to a FailureNotifier on the given executor when the task neither
 * succeeded nor was canceled, unless cancel has already cleared the listener; cancel and that
 * check share one lock.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class FailureDispatcher<TResult> implements CompletionListener<TResult> {

    public final Executor executor;

    public final Object lock = new Object();
    @Nullable
    @GuardedBy("lock")
    public FailureListener failureListener;


    public FailureDispatcher(Executor executor, FailureListener failureListener) {
        this.executor = executor;
        this.failureListener = failureListener;
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            failureListener = null;
        }
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        if (!task.isSuccessful() && !task.isCanceled()) {
            synchronized (lock) {
                // A cleared listener means cancel ran first, so no notifier is queued for this
                // task.
                if (failureListener == null) {
                    return;
                }
            }
            executor.execute(new FailureNotifier(this,task));
        }
    }
}
