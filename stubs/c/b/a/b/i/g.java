// Stand-in for Play Games (stubs/): the games options of a signed-in account, and the game server,
// kept in memory: each board's last submitted score, unlocked achievements, achievement steps,
// event counts, and the friends list (empty unless a test adds to it).
package c.b.a.b.i;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import app.tasks.CompletableTask;
import c.b.a.b.c.a_2;

public final class g {
    public static final Map<String, Long> scores = new HashMap<>();
    public static final Set<String> unlocked = new HashSet<>();
    public static final Map<String, Integer> steps = new HashMap<>();
    public static final Map<String, Integer> events = new HashMap<>();
    public static final List<i> friends = new ArrayList<>();

    public final GoogleSignInAccount account;

    private g(GoogleSignInAccount account) {
        this.account = account;
    }

    public static g a(GoogleSignInAccount account) {
        return new g(account);
    }

    /** Runs a call for the signed-in player; the server refuses an expired sign-in with status 4. */
    public <T> CompletableTask<T> run(Function<g, T> call) {
        if (System.currentTimeMillis() / 1000 >= account.r) {
            return a_2.z(a_2.B(new Status(4, "Sign in required")));
        }
        return a_2.A(call.apply(this));
    }
}
