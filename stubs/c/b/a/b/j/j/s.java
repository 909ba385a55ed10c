// Stand-in for Play Games' achievements client (stubs/).
package c.b.a.b.j.j;

import android.app.Activity;

import java.util.function.Function;

import app.tasks.CompletableTask;
import c.b.a.b.i.g;

public class s implements c.b.a.b.i.a_2 {
    public final g options;

    public s(Activity activity, g options) {
        this.options = options;
    }

    public <T> CompletableTask<T> c(int kind, Function<g, T> call) {
        return options.run(call);
    }
}
