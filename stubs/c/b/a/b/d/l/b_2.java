// Stand-in for Google Play services' ApiException (stubs/): a failed call's status.
package c.b.a.b.d.l;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {
    public final Status k;

    public b_2(Status status) {
        super(status.q + ": " + (status.message == null ? "" : status.message));
        k = status;
    }
}
