/*
 * A queue entry that receives a finished task and can be cancelled.
 */
package app.tasks;

public interface CompletionListener<TResult> {

    void onComplete(Task<TResult> task);

    void cancel();
}
