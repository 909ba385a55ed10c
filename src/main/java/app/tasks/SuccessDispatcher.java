/*
 * Queues a SuccessNotifier on the given executor for a successful task while a success listener is
 * still set; cancel clears that listener under the same lock.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class SuccessDispatcher<TResult> implements CompletionListener<TResult> {

    public final Executor executor;

    public final Object lock = new Object();
    @Nullable
    @GuardedBy("lock")
    public SuccessListener<? super TResult> successListener;

    public SuccessDispatcher(Executor executor, SuccessListener<? super TResult> successListener) {
        this.executor = executor;
        this.successListener = successListener;
    }

    @Override
    public final void cancel() {
        synchronized(lock) {
            this.successListener = null;
        }
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Failed or canceled tasks are ignored here.
        if (task.isSuccessful()) {
            synchronized (lock) {
                if (this.successListener == null) {
                    return;
                }
            }
            // The lock is released before queuing, so the notifier checks the listener again when
            // it runs.
            executor.execute(new SuccessNotifier(this,task));
        }
    }
}
