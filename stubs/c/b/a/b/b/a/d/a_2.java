// Stand-in for Google Play services' sign-in client (stubs/).
package c.b.a.b.b.a.d;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.tasks.Task;
import c.b.a.b.b.a.d.c.p;

public class a_2 {
    /** Turns a sign-in result into its account. */
    public static final h k = result -> result.l;

    public final Context a;
    public final GoogleSignInOptions d;
    public final c.b.a.b.d.l.d_2 h;

    public a_2(Activity activity, GoogleSignInOptions options) {
        a = activity;
        d = options;
        h = new c.b.a.b.d.l.d_2(activity);
    }

    /** Signs out: the stored sign-in is forgotten. */
    public Task<Void> e() {
        p storage = p.a(a);
        synchronized (storage) {
            storage.c_4 = null;
            storage.d = null;
        }
        return c.b.a.b.c.a_2.A(null);
    }

    /** The kind of sign-in this device offers: 4, the plain sign-in screen. */
    public int f() {
        return 4;
    }
}
