// Stand-in for Play Games' achievements client type (stubs/).
package c.b.a.b.i;

public interface a_2 {
}
