// Stand-in for Google Play services' exception mapper (stubs/): a failed status to an exception.
package c.b.a.b.d.n;

import com.google.android.gms.common.api.Status;

public interface h0 {
    Exception a(Status status);
}
