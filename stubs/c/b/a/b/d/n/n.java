// Stand-in for Google Play services' default exception mapper (stubs/).
package c.b.a.b.d.n;

public class n {
    public static final h0 a = c.b.a.b.c.a_2::B;
}
