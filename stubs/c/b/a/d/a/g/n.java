// Stand-in for Play Core's task source (stubs/).
package c.b.a.d.a.g;

public class n<ResultT> {
    public final r<ResultT> a = new r<>();
}
