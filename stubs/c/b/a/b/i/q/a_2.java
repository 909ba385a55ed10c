// Stand-in for Play Games' leaderboard score (stubs/).
package c.b.a.b.i.q;

public class a_2 {
    public final long score;

    public a_2(long score) {
        this.score = score;
    }

    public long t() {
        return score;
    }
}
