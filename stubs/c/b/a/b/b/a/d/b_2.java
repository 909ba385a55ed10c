// Stand-in for Google Play services' sign-in result (stubs/): an account, or null, and its status.
package c.b.a.b.b.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b_2 {
    public final Status k;
    public final GoogleSignInAccount l;

    public b_2(GoogleSignInAccount account, Status status) {
        l = account;
        k = status;
    }
}
