/*
 * Holds one asynchronous outcome and hands it to queued listeners. setResult or setException
 * records the outcome under lock and then drains the queue. Each add method enqueues a dispatcher
 * and also drains, so a listener added before or after completion is handed the task once. lock
 * guards result, exception and complete, the queue has its own monitor, and listeners run outside
 * both.
 */
package app.tasks;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * The task that the clients return. Listeners wait in listenerQueue until the task is done;
 * notifyListeners() then hands each of them the task once.
 */
public final class CompletableTask<TResult> extends Task<TResult> {

    /**
     * Dispatchers added straight to this queue, bypassing the add methods, wait for the next
     * notifyListeners call.
     */
    public final Queue<TResult> listenerQueue = new Queue<>();

    public final Object lock = new Object();

    /**
     * Set by either setter and never cleared; it gates notifyListeners.
     */
    public boolean complete;

    public TResult result;

    public Exception exception;

    public final void setResult(TResult result) {
        synchronized (lock) {
            this.result = result;
            complete = true;
        }
        // Draining after the lock is released means listener code never runs while lock is held.
        notifyListeners();
    }

    public final void setException(Exception exception) {
        synchronized (lock) {
            this.exception = exception;
            complete = true;
        }
        notifyListeners();
    }

    /** Runs the waiting listeners when the task is done. */
    public final void notifyListeners() {
        synchronized (lock) {
            // Only the flag is read under lock. While the task is pending the dispatchers stay
            // queued for the setter's own drain.
            if (!complete) {
                return;
            }
        }
        // If two threads drain at once, each polls different entries, so no dispatcher is handed
        // the task twice.
        listenerQueue.run(this);
    }

    public final CompletableTask<TResult> addOnSuccessListener(Executor executor, SuccessListener<? super TResult> listener) {
        listenerQueue.add(new SuccessDispatcher<>(executor, listener));
        // Draining right after enqueueing covers the race with a setter. If completion came before
        // the add, this call delivers; otherwise the setter's later drain does.
        notifyListeners();
        return this;
    }

    public final CompletableTask<TResult> addOnFailureListener(Executor executor, FailureListener listener) {
        listenerQueue.add(new FailureDispatcher<>(executor, listener));
        notifyListeners();
        return this;
    }

    @Override
    public final Task<TResult> addOnSuccessListener(Activity activity, SuccessListener<? super TResult> listener) {
        // The activity argument is not used; delivery goes through MainThreadExecutor.
        return addOnSuccessListener(MainThreadExecutor.INSTANCE, listener);
    }

    @Override
    public final Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        listenerQueue.add(new CompletionDispatcher<>(MainThreadExecutor.INSTANCE, listener));
        notifyListeners();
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
        // No cancel path exists on this task, so this is constant.
        return false;
    }

    @Override
    public final TResult getResult() {
        synchronized (lock) {
            // A failure comes out as an unchecked RuntimeException wrapping the stored exception.
            // A pending task returns null here.
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final <X extends Throwable> TResult getResult(Class<X> type) throws X {
        synchronized (lock) {
            // The stored exception is rethrown as is only when it is an instance of type.
            // Otherwise control falls to getResult, which wraps it. isInstance(null) is false, so
            // a successful task returns its result.
            if (type.isInstance(exception)) {
                throw type.cast(exception);
            }
        }
        return getResult();
    }

    public static final class Queue<TResult> {
        public final ArrayDeque<CompletionListener<TResult>> listeners = new ArrayDeque<>();

        public final synchronized void add(CompletionListener<TResult> listener) {
            listeners.add(listener);
        }

        public final void run(Task<TResult> task) {
            CompletionListener<TResult> listener;
            // poll takes the queue monitor once per element. Listeners therefore run unlocked and
            // may add entries, which this same loop then picks up.
            while ((listener = poll()) != null) {
                listener.onComplete(task);
            }
        }

        private synchronized CompletionListener<TResult> poll() {
            return listeners.poll();
        }
    }
}
