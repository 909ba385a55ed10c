// Stand-in for Google Play services' API client (stubs/): runs the calls given to it.
package c.b.a.b.d.l;

import android.content.Context;

public class d_2 {
    public final Context context;

    public d_2(Context context) {
        this.context = context;
    }

    public <T extends c.b.a.b.d.l.l.d_2<?>> T a(T call) {
        call.run();
        return call;
    }
}
