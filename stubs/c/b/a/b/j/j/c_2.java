// Stand-in for Play Games' events client (stubs/).
package c.b.a.b.j.j;

import android.app.Activity;

import app.tasks.CompletableTask;
import c.b.a.b.i.g;

public class c_2 implements c.b.a.b.i.d_2 {
    public final g options;

    public c_2(Activity activity, g options) {
        this.options = options;
    }

    /** Counts an event. */
    public CompletableTask<Integer> f(e_2 call) {
        return options.run(call);
    }
}
