// Stand-in for Play Games' leaderboards client type (stubs/).
package c.b.a.b.i;

public interface h {
}
