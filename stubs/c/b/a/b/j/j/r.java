// Stand-in for Play Games' achievements-screen call (stubs/): the screen's Intent.
package c.b.a.b.j.j;

import android.content.Intent;

import java.util.function.Function;

import c.b.a.b.i.g;

public class r implements Function<g, Intent> {
    public static final r a = new r();

    @Override
    public Intent apply(g games) {
        return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
    }
}
