/*
 * When the request succeeds, it reads t() from the result's field a, or uses 0 if that field is
 * null. It then calls g on store with key and that value plus one; for example, 4 becomes g(key,
 * 5). A null result does nothing.
 */
package app.solitaire;

import app.tasks.SuccessListener;
import net.garrolix.pyramidsolitaire.MainActivity;

public class StatCounterCallback
        implements SuccessListener {
    public final c.b.a.b.i.h store;

    public final String key;

    public StatCounterCallback(MainActivity mainActivity, c.b.a.b.i.h client, String key) {
        store = client;
        this.key = key;
    }

    @Override
    public void onSuccess(Object result) {
        c.b.a.b.i.b_2 data = (c.b.a.b.i.b_2) result;
        if (data != null) {
            long n = 0L;
            Object object = data.a;
            if (object != null) {
                n = ((c.b.a.b.i.q.a_2) object).t();
            }
            ((c.b.a.b.j.j.i) store).g(key, (n + 1L));
        }
    }
}
