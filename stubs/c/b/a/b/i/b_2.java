// Stand-in for Play Games' loaded leaderboard score (stubs/): the player's score, or null.
package c.b.a.b.i;

public class b_2 {
    public final c.b.a.b.i.q.a_2 a;

    public b_2(c.b.a.b.i.q.a_2 score) {
        a = score;
    }
}
