// Stand-in for Play Games' leaderboards client (stubs/).
package c.b.a.b.j.j;

import android.app.Activity;
import android.content.Intent;

import app.tasks.CompletableTask;
import c.b.a.b.i.g;

public class i implements c.b.a.b.i.h {
    public final g options;

    public i(Activity activity, g options) {
        this.options = options;
    }

    /** The leaderboards screen's Intent. */
    public CompletableTask<Intent> e(h call) {
        return options.run(call);
    }

    /** The player's score on a board. */
    public CompletableTask<c.b.a.b.i.b_2> e(j call) {
        return options.run(call);
    }

    /** Submits a score; the board keeps the last one submitted. */
    public void g(String id, long score) {
        options.run(games -> g.scores.put(id, score));
    }
}
