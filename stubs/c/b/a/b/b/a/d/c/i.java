// Stand-in for Google Play services' silent sign-in call (stubs/): answers with the stored sign-in,
// or with status 4, sign-in required, when there is none.
package c.b.a.b.b.a.d.c;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import c.b.a.b.b.a.d.b_2;
import c.b.a.b.d.l.l.d_2;

public class i extends d_2<b_2> {
    public final Context context;
    public final GoogleSignInOptions options;

    public i(c.b.a.b.d.l.d_2 client, Context context, GoogleSignInOptions options) {
        super(client);
        this.context = context;
        this.options = options;
    }

    @Override
    public void run() {
        p storage = p.a(context);
        GoogleSignInAccount account;
        synchronized (storage) {
            account = storage.c_4;
        }
        g(account != null ? new b_2(account, Status.k) : new b_2(null, new Status(4, "Sign in required")));
    }
}
