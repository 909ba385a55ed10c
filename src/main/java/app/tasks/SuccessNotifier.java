/*
 * Runs on the dispatcher's executor and hands the task's result to the success listener while
 * holding the dispatcher's lock, so cancel waits until delivery finishes.
 */
package app.tasks;

public final class SuccessNotifier implements Runnable {
    public final SuccessDispatcher parent;
    public final Task task;

    public SuccessNotifier(SuccessDispatcher parent, Task task) {
        this.parent = parent;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (parent.lock) {
            if (parent.successListener != null) {
                parent.successListener.onSuccess(task.getResult());
            }
        }
    }
}
