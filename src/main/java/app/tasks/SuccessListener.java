/*
 * A callback that receives the result of a successful task.
 */
package app.tasks;

public interface SuccessListener<TResult> {

    void onSuccess(TResult result);
}
