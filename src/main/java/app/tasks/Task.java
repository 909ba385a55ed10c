package app.tasks;

import android.app.Activity;

/**
 * The result of an asynchronous call: done once it holds a result or an exception.
 */
public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract TResult getResult();

    /** The exception of a failed task, or null. */
    public abstract Exception j();

    /** The result; the exception of a failed task is thrown when it is of the given type. */
    public abstract <X extends Throwable> TResult l(Class<X> type) throws X;

    /** Adds a success listener that runs on the main thread. */
    public abstract Task<TResult> e(Activity activity, SuccessListener<? super TResult> listener);

    /** Adds an on-complete listener that runs on the main thread. */
    public abstract Task<TResult> b(Activity activity, d_2<TResult> listener);
}
