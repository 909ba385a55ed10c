// Stand-in for Play Games' unlock-achievement call (stubs/).
package c.b.a.b.j.j;

import java.util.function.Function;

import c.b.a.b.i.g;

public class u0 implements Function<g, Boolean> {
    public final String id;

    public u0(String id) {
        this.id = id;
    }

    @Override
    public Boolean apply(g games) {
        return g.unlocked.add(id);
    }
}
