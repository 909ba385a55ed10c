/*
 * Exercises CompletableTask delivery with listeners that log their value and whether they ran on
 * the main looper. Completion from a worker thread must reach only the matching listeners, on the
 * main thread and in queue order. Entries added straight to the queue, or cancelled at different
 * points, show when delivery happens and when it does not.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    final List<String> log = new ArrayList<>();

    void listen(CompletableTask<String> task) {
        task.addOnSuccessListener(MainThreadExecutor.INSTANCE, result -> log.add("success " + result + " " + (Looper.myLooper() == Looper.getMainLooper())));
        task.addOnFailureListener(MainThreadExecutor.INSTANCE, e -> log.add("failure " + e.getMessage() + " " + (Looper.myLooper() == Looper.getMainLooper())));
        // Added to the queue directly, so no drain happens here; it logs whether the task
        // succeeded.
        task.listenerQueue.add(new CompletionDispatcher<>(MainThreadExecutor.INSTANCE, done -> log.add("complete " + done.isSuccessful())));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void successAndFailureReachTheirOwnListenersOnTheMainThread() throws InterruptedException {
        CompletableTask<String> success = new CompletableTask<>();
        CompletableTask<String> failure = new CompletableTask<>();
        listen(success);
        listen(failure);
        // Completing on another thread only posts to the main looper, so nothing is logged until
        // idle runs the posted work.
        Thread worker = new Thread(() -> {
            success.setResult("ok");
            failure.setException(new Exception("broken"));
        });
        worker.start();
        worker.join();
        assertEquals(0, log.size());
        idle();
        // Each task logs its matching listener first and then its completion entry. The successful
        // task's entries come first because it finished first.
        assertEquals("[success ok true, complete true, failure broken true, complete false]", log.toString());
    }

    @Test
    public void lateListenersRunOnUAndCancelledOnesDeliverNothing() {
        CompletableTask<String> task = new CompletableTask<>();
        task.setResult("late");
        // Queued after completion with no drain, so it waits until notifyListeners.
        task.listenerQueue.add(new SuccessDispatcher<>(MainThreadExecutor.INSTANCE, log::add));
        idle();
        assertEquals(0, log.size());
        task.notifyListeners();
        idle();
        assertEquals("[late]", log.toString());

        SuccessDispatcher<String> beforePosting = new SuccessDispatcher<>(MainThreadExecutor.INSTANCE, log::add);
        SuccessDispatcher<String> afterPosting = new SuccessDispatcher<>(MainThreadExecutor.INSTANCE, log::add);
        task.listenerQueue.add(beforePosting);
        task.listenerQueue.add(afterPosting);
        // One dispatcher is cancelled before the drain and the other after it but before idle;
        // neither delivers.
        beforePosting.cancel();
        task.notifyListeners();
        afterPosting.cancel();
        CompletableTask<String> failed = new CompletableTask<>();
        failed.setException(new Exception("late"));
        FailureDispatcher<String> failureListener = new FailureDispatcher<>(MainThreadExecutor.INSTANCE, e -> log.add("failure"));
        failed.listenerQueue.add(failureListener);
        failed.notifyListeners();
        // The failure dispatcher is cancelled after its drain as well, so the log keeps only the
        // first "late".
        failureListener.cancel();
        idle();
        assertEquals("[late]", log.toString());
    }
}
