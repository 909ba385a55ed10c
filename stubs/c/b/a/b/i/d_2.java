// Stand-in for Play Games' events client type (stubs/).
package c.b.a.b.i;

public interface d_2 {
}
