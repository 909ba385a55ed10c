// Stand-in for Google Play services' pending-result wrapper (stubs/).
package c.b.a.b.d.l.l;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.function.Consumer;

public class m<R> {
    public final BasePendingResult<R> a;

    public m(BasePendingResult<R> result) {
        a = result;
    }

    /** Adds a listener for the result. */
    public void c(Consumer<R> listener) {
        a.addListener(listener);
    }
}
