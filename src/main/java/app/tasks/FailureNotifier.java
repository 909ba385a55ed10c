/*
 * A runnable posted for a failed task. Under the parent's lock it passes task.getException() to
 * the parent's failureListener, unless that listener is null by then.
 */
package app.tasks;

public final class FailureNotifier implements Runnable {
    public final FailureDispatcher parent;
    public final Task task;

    public FailureNotifier(FailureDispatcher parent, Task task) {
        this.parent = parent;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (parent.lock) {
            if (parent.failureListener != null) {
                parent.failureListener.onFailure(task.getException());
            }
        }
    }
}
