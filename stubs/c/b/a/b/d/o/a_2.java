// Stand-in for Google Play services' logger (stubs/).
package c.b.a.b.d.o;

import android.util.Log;

public class a_2 {
    public final String tag;

    public a_2(String tag) {
        this.tag = tag;
    }

    public void a(String message) {
        Log.d(tag, message);
    }
}
