// Stand-in for Play Core's review service (stubs/). No store app is installed here, so there is
// no store review service to bind: b stays null.
package c.b.a.d.a.e;

import android.content.Context;

import c.b.a.d.a.g.n;

public class j {
    public static final c.b.a.d.a.c.f_2 a = new c.b.a.d.a.c.f_2("ReviewService");

    public final String c_4;
    public final Service b = null;

    public j(Context context) {
        c_4 = context.getPackageName();
    }

    public interface Service {
        void b(h call, n source);
    }
}
