// Stand-in for Play Games' players client type (stubs/).
package c.b.a.b.i;

public interface o {
}
