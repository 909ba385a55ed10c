package app.tasks;

import android.app.Activity;

/**
 * The result of an asynchronous call: done once it holds a result or an exception.
 */
public abstract class Task<TResult> {

    /**
     * True only once the task is done with no exception; false while it is still pending.
     */
    public abstract boolean isSuccessful();

    /**
     * CompletableTask always answers false.
     */
    public abstract boolean isCanceled();

    /**
     * Does not wait; CompletableTask returns null while pending and throws for a failure.
     */
    public abstract TResult getResult();

    /** The exception of a failed task, or null. */
    public abstract Exception getException();

    /** The result; the exception of a failed task is thrown when it is of the given type. */
    public abstract <X extends Throwable> TResult getResult(Class<X> type) throws X;

    /** Adds a success listener that runs on the main thread. */
    public abstract Task<TResult> addOnSuccessListener(Activity activity, SuccessListener<? super TResult> listener);

    /** Adds an on-complete listener that runs on the main thread. */
    public abstract Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener);
}
