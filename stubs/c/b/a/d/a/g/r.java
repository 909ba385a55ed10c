// Stand-in for Play Core's task (stubs/): done with a value or an exception; listeners run once
// it is done.
package c.b.a.d.a.g;

import java.util.ArrayList;
import java.util.List;

public class r<ResultT> {
    public final Object lock = new Object();
    public final List<a_2> listeners = new ArrayList<>();
    public boolean complete;
    public ResultT result;
    public Exception exception;

    public boolean c() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public ResultT b() {
        synchronized (lock) {
            return result;
        }
    }

    public r<ResultT> a(a_2 listener) {
        synchronized (lock) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.a(this);
        return this;
    }

    public void d(Exception exception) {
        synchronized (lock) {
            this.exception = exception;
            complete = true;
        }
        notifyListeners();
    }

    public void e(ResultT value) {
        synchronized (lock) {
            result = value;
            complete = true;
        }
        notifyListeners();
    }

    private void notifyListeners() {
        List<a_2> waiting;
        synchronized (lock) {
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (a_2 listener : waiting) {
            listener.a(this);
        }
    }
}
