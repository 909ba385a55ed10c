// Stand-in for Play Games' load-player-score call (stubs/): the player's score on a board.
package c.b.a.b.j.j;

import java.util.function.Function;

import c.b.a.b.i.b_2;
import c.b.a.b.i.g;

public class j implements Function<g, b_2> {
    public final String id;
    public final int span;
    public final int collection;

    public j(String id, int span, int collection) {
        this.id = id;
        this.span = span;
        this.collection = collection;
    }

    @Override
    public b_2 apply(g games) {
        Long score = g.scores.get(id);
        return new b_2(score == null ? null : new c.b.a.b.i.q.a_2(score));
    }
}
