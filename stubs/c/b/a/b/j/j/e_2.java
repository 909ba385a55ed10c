// Stand-in for Play Games' increment-event call (stubs/).
package c.b.a.b.j.j;

import java.util.function.Function;

import c.b.a.b.i.g;

public class e_2 implements Function<g, Integer> {
    public final String id;
    public final int n;

    public e_2(String id, int n) {
        this.id = id;
        this.n = n;
    }

    @Override
    public Integer apply(g games) {
        // Counts sit in one static map shared by every account, unlike Play Games, which keeps
        // them per player.
        return g.events.merge(id, n, Integer::sum);
    }
}
