// Stand-in for Play Core's review manager (stubs/).
package c.b.a.d.a.e;

import android.os.Handler;
import android.os.Looper;

public class f_2 {
    public final j a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public f_2(j service) {
        a = service;
    }
}
