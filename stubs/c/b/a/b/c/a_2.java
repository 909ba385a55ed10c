// Stand-in for Google Play services' static helpers (stubs/).
package c.b.a.b.c;

import com.google.android.gms.common.api.Status;

import java.util.Objects;
import java.util.function.Function;

import app.tasks.CompletableTask;
import c.b.a.b.d.l.b_2;
import c.b.a.b.i.g;

public final class a_2 {

    public static <T> T k(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    /** A task done with the value. */
    public static <T> CompletableTask<T> A(T value) {
        CompletableTask<T> task = new CompletableTask<>();
        task.setResult(value);
        return task;
    }

    /** A task failed with the exception. */
    public static <T> CompletableTask<T> z(Exception exception) {
        CompletableTask<T> task = new CompletableTask<>();
        task.setException(exception);
        return task;
    }

    public static b_2 B(Status status) {
        return new b_2(status);
    }

    public static boolean x(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** A call for a Play Games client's c(kind, call). */
    public static <T> Function<g, T> K0(Function<g, T> call) {
        return call;
    }
}
