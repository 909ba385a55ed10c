// Stand-in for Google Play services' pending result made from a client (stubs/).
package c.b.a.b.d.l;

import com.google.android.gms.common.api.internal.BasePendingResult;

public class o<R> extends BasePendingResult<R> {
    public final d_2 client;

    public o(d_2 client) {
        this.client = client;
    }
}
