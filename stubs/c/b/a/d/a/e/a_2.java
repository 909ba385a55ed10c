// Stand-in for Play Core's review exception (stubs/): an error code.
package c.b.a.d.a.e;

public class a_2 extends RuntimeException {
    public final int code;

    public a_2(int code) {
        super("Review error " + code);
        this.code = code;
    }
}
