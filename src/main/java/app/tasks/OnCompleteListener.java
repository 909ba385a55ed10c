package app.tasks;

/**
 * Called with the task once it is done, whether it succeeded or failed.
 */
public interface OnCompleteListener<TResult> {

    /**
     * Check isSuccessful() before getResult(), which throws for a failed CompletableTask.
     */
    void onComplete(Task<TResult> task);
}
