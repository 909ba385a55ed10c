// Stand-in for Play Games' increment-achievement call (stubs/).
package c.b.a.b.j.j;

import java.util.function.Function;

import c.b.a.b.i.g;

public class v0 implements Function<g, Integer> {
    public final String id;
    public final int n;

    public v0(String id, int n) {
        this.id = id;
        this.n = n;
    }

    @Override
    public Integer apply(g games) {
        // Steps grow without cap and never unlock the achievement, unlike Play Games, which
        // unlocks it at its total steps.
        return g.steps.merge(id, n, Integer::sum);
    }
}
