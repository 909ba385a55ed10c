// Stand-in for Google Play services' API call (stubs/): a pending result that run() fills.
package c.b.a.b.d.l.l;

import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract class d_2<R> extends BasePendingResult<R> {
    public final c.b.a.b.d.l.d_2 client;

    public d_2(c.b.a.b.d.l.d_2 client) {
        this.client = client;
    }

    public abstract void run();
}
