package app.tasks;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * The task that the clients return. Listeners wait in the queue b until the task is done; u()
 * then hands each of them the task once.
 */
public final class h0<TResult> extends Task<TResult> {

    public final Queue<TResult> b = new Queue<>();

    public final Object lock = new Object();

    public boolean complete;

    public TResult result;

    public Exception exception;

    public final void setResult(TResult result) {
        synchronized (lock) {
            this.result = result;
            complete = true;
        }
        u();
    }

    public final void setException(Exception exception) {
        synchronized (lock) {
            this.exception = exception;
            complete = true;
        }
        u();
    }

    /** Runs the waiting listeners when the task is done. */
    public final void u() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        b.run(this);
    }

    public final h0<TResult> f(Executor executor, SuccessListener<? super TResult> listener) {
        b.a(new SuccessDispatcher<>(executor, listener));
        u();
        return this;
    }

    public final h0<TResult> d(Executor executor, FailureListener listener) {
        b.a(new FailureDispatcher<>(executor, listener));
        u();
        return this;
    }

    @Override
    public final Task<TResult> e(Activity activity, SuccessListener<? super TResult> listener) {
        return f(k.a, listener);
    }

    @Override
    public final Task<TResult> b(Activity activity, d_2<TResult> listener) {
        b.a(new v<>(k.a, listener));
        u();
        return this;
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    public final boolean isCanceled() {
        return false;
    }

    @Override
    public final TResult getResult() {
        synchronized (lock) {
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public final Exception j() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final <X extends Throwable> TResult l(Class<X> type) throws X {
        synchronized (lock) {
            if (type.isInstance(exception)) {
                throw type.cast(exception);
            }
        }
        return getResult();
    }

    public static final class Queue<TResult> {
        public final ArrayDeque<CompletionListener<TResult>> listeners = new ArrayDeque<>();

        public final synchronized void a(CompletionListener<TResult> listener) {
            listeners.add(listener);
        }

        public final void run(Task<TResult> task) {
            CompletionListener<TResult> listener;
            while ((listener = poll()) != null) {
                listener.onComplete(task);
            }
        }

        private synchronized CompletionListener<TResult> poll() {
            return listeners.poll();
        }
    }
}
