// Stand-in for Play Core's logger (stubs/).
package c.b.a.d.a.c;

import android.util.Log;

import java.util.Locale;

public class f_2 {
    public final String tag;

    public f_2(String tag) {
        this.tag = tag;
    }

    public void d(String format, Object... args) {
        Log.i(tag, String.format(Locale.US, format, args));
    }

    public void b(String message) {
        Log.e(tag, message);
    }
}
