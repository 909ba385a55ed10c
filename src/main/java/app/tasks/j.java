package app.tasks;

/**
 * A task source: whoever holds it completes its task.
 */
public class j<TResult> {

    public final h0<TResult> a = new h0<>();
}
