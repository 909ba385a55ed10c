package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Posting queues every command, so none runs inline, even when called on the main thread.
 */
public final class MainThreadExecutor {

    /** Runs each command on the main thread. */
    public static final Executor INSTANCE = command -> new Handler(Looper.getMainLooper()).post(command);
}
