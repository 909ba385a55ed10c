// Stand-in for Play Games' current-player call (stubs/): the signed-in account as a player.
package c.b.a.b.j.j;

import java.util.function.Function;

import c.b.a.b.i.g;

public class m implements Function<g, c.b.a.b.i.i> {
    public static final m a = new m();

    @Override
    public c.b.a.b.i.i apply(g games) {
        return new c.b.a.b.i.i(games.account.id, games.account.displayName);
    }
}
