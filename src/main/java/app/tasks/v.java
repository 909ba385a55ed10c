package app.tasks;

import java.util.concurrent.Executor;

/**
 * Forwards a completed task, successful or not, to its on-complete listener on the given executor.
 */
public final class v<TResult> implements CompletionListener<TResult> {

    public final Executor executor;

    public final Object lock = new Object();

    public d_2<TResult> completeListener;

    public v(Executor executor, d_2<TResult> completeListener) {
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
            synchronized (lock) {
                if (completeListener != null) {
                    completeListener.a(task);
                }
            }
        });
    }
}
