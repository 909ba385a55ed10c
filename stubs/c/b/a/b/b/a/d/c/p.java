// Stand-in for Google Play services' sign-in storage (stubs/): the app's stored sign-in, kept in
// memory while the app runs.
package c.b.a.b.b.a.d.c;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class p {
    private static p instance;

    public final Context context;
    public GoogleSignInAccount c_4;
    public GoogleSignInOptions d;

    private p(Context context) {
        this.context = context;
    }

    public static synchronized p a(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new p(application);
        }
        return instance;
    }
}
