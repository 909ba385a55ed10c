// Stand-in for Google Play services' sign-in helper (stubs/): the sign-in screen's Intent.
package c.b.a.b.b.a.d.c;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public class o {
    public static final c.b.a.b.d.o.a_2 a = new c.b.a.b.d.o.a_2("GoogleSignInCommon");

    public static Intent a(Context context, GoogleSignInOptions options) {
        return new Intent(context, SignInHubActivity.class).putExtra("config", options);
    }
}
