package app.tasks;

/**
 * Called with the task once it is done, whether it succeeded or failed.
 */
public interface d_2<TResult> {

    void a(Task<TResult> task);
}
