// Stand-in for Google Play services' pending result (stubs/): holds a call's result and hands it to
// the listeners waiting for it.
package com.google.android.gms.common.api.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class BasePendingResult<R> {
    public R result;
    public final List<Consumer<R>> listeners = new ArrayList<>();

    /**
     * Nothing is locked here, while the Play services class synchronizes this.
     */
    public final void g(R result) {
        this.result = result;
        for (Consumer<R> listener : listeners) {
            listener.accept(result);
        }
        listeners.clear();
    }

    public final void addListener(Consumer<R> listener) {
        if (result != null) {
            listener.accept(result);
        } else {
            listeners.add(listener);
        }
    }
}
