/*
 * Provides null-safe equality and non-null checks that throw NullPointerException with a
 * descriptive message. Each check builds its exception and passes it through sanitizeStackTrace
 * before throwing, so the trace starts at the caller rather than inside this class.
 */
package app.intrinsics;

import java.util.Arrays;

public class Checks {

    /**
     * Two nulls are equal. A null first argument equals nothing else; otherwise the result is
     * whatever first.equals(second) returns.
     */
    public static boolean areEqual(Object first, Object second) {
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    public static void checkNotNull(Object value, String fieldName) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(fieldName + " must not be null");
            sanitizeStackTrace(exception);
            throw exception;
        }
    }

    public static void checkNotNullParameter(Object value, String fieldName) {
        if (value == null) {
            // Index 2 skips getStackTrace and this method to name the method whose parameter was
            // null.
            StackTraceElement callerTarget = Thread.currentThread().getStackTrace()[2];
            String from = callerTarget.getClassName() + "." + callerTarget.getMethodName();
            NullPointerException exception = new NullPointerException("Parameter specified as non-null is null: " + "method " + from + ", " + "parameter " + fieldName);
            sanitizeStackTrace(exception);
            throw exception;
        }
    }

    /**
     * Finds the last frame whose class is Checks and keeps only the frames after it, so
     * [Checks.checkNotNull, Caller.run, Main.main] becomes [Caller.run, Main.main]. With no Checks
     * frame the index stays -1 and the whole trace is kept.
     */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable) {
        String name = Checks.class.getName();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int size = stackTrace.length;

        // Find the last frame that belongs to this class.
        int lastIntrinsic = -1;
        for (int i = 0; i < size; i++) {
            if (name.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }

        // Drop every frame up to and including that one.
        int lastSanitized = lastIntrinsic + 1;
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastSanitized, size));
        return throwable;
    }

    public static String concatString(String arg1, Object arg2) {
        // Java string concatenation renders null as "null", so concatString(null, null) yields
        // "nullnull".
        return arg1 + arg2;
    }
}
