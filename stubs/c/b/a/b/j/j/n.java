// Stand-in for Play Games' profile-comparison call (stubs/): the screen's Intent.
package c.b.a.b.j.j;

import android.content.Intent;

import java.util.function.Function;

import c.b.a.b.i.g;

public class n implements Function<g, Intent> {
    public final String id;
    public final String name;
    public final String yourName;

    public n(String id, String name, String yourName) {
        this.id = id;
        this.name = name;
        this.yourName = yourName;
    }

    @Override
    public Intent apply(g games) {
        return new Intent("com.google.android.gms.games.SHOW_PLAYER").putExtra("playerId", id)
                .putExtra("otherPlayerName", name).putExtra("currentPlayerName", yourName);
    }
}
