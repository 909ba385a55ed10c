// Stand-in for Google Play services' result converter (stubs/): a sign-in result to its account.
package c.b.a.b.b.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public interface h {
    GoogleSignInAccount a(b_2 result);
}
