/*
 * On success it takes the result's a field, reads t() from it, or uses 0 when it is null. It then
 * passes key and the count plus one to store.g, so a stored 0 becomes 1. Nothing happens when the
 * result is null.
 */
package app.solitaire;

import app.tasks.SuccessListener;
import net.garrolix.pyramidsolitaire.MainActivity;

public class StatIncrementCallback
        implements SuccessListener {
    public final c.b.a.b.i.h store;

    public final String key;

    public StatIncrementCallback(MainActivity mainActivity, c.b.a.b.i.h client, String key) {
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
