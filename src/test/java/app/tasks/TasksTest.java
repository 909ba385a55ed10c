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

    void listen(h0<String> task) {
        task.f(k.a, result -> log.add("success " + result + " " + (Looper.myLooper() == Looper.getMainLooper())));
        task.d(k.a, e -> log.add("failure " + e.getMessage() + " " + (Looper.myLooper() == Looper.getMainLooper())));
        task.b.a(new v<>(k.a, done -> log.add("complete " + done.isSuccessful())));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void successAndFailureReachTheirOwnListenersOnTheMainThread() throws InterruptedException {
        h0<String> success = new h0<>();
        h0<String> failure = new h0<>();
        listen(success);
        listen(failure);
        Thread worker = new Thread(() -> {
            success.setResult("ok");
            failure.setException(new Exception("broken"));
        });
        worker.start();
        worker.join();
        assertEquals(0, log.size());
        idle();
        assertEquals("[success ok true, complete true, failure broken true, complete false]", log.toString());
    }

    @Test
    public void lateListenersRunOnUAndCancelledOnesDeliverNothing() {
        h0<String> task = new h0<>();
        task.setResult("late");
        task.b.a(new SuccessDispatcher<>(k.a, log::add));
        idle();
        assertEquals(0, log.size());
        task.u();
        idle();
        assertEquals("[late]", log.toString());

        SuccessDispatcher<String> beforePosting = new SuccessDispatcher<>(k.a, log::add);
        SuccessDispatcher<String> afterPosting = new SuccessDispatcher<>(k.a, log::add);
        task.b.a(beforePosting);
        task.b.a(afterPosting);
        beforePosting.cancel();
        task.u();
        afterPosting.cancel();
        h0<String> failed = new h0<>();
        failed.setException(new Exception("late"));
        FailureDispatcher<String> failureListener = new FailureDispatcher<>(k.a, e -> log.add("failure"));
        failed.b.a(failureListener);
        failed.u();
        failureListener.cancel();
        idle();
        assertEquals("[late]", log.toString());
    }
}
