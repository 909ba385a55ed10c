package app.tasks;

/**
 * A task source: whoever holds it completes its task.
 */
public class TaskSource<TResult> {

    /**
     * Created with the source and completed through its setResult or setException.
     */
    public final CompletableTask<TResult> task = new CompletableTask<>();
}
