// Stand-in for Play Core's on-complete listener (stubs/).
package c.b.a.d.a.g;

public interface a_2 {
    void a(r task);
}
