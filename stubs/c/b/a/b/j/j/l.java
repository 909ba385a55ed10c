// Stand-in for Play Games' players client (stubs/).
package c.b.a.b.j.j;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import app.tasks.CompletableTask;
import c.b.a.b.i.g;

public class l implements c.b.a.b.i.o {
    public final g options;

    public l(Activity activity, g options) {
        this.options = options;
    }

    public <T> CompletableTask<T> c(int kind, Function<g, T> call) {
        return options.run(call);
    }

    /** The profile-comparison screen's Intent. */
    public CompletableTask<Intent> e(n call) {
        return options.run(call);
    }

    /**
     * Takes no page size and returns the whole list at once, unlike Play Games, whose loadFriends
     * loads friends in pages.
     */
    public CompletableTask<List<c.b.a.b.i.i>> loadFriends() {
        return options.run(games -> new ArrayList<>(g.friends));
    }
}
