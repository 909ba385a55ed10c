// Stand-in for Play Core's review request call (stubs/).
package c.b.a.d.a.e;

import c.b.a.d.a.g.n;

public class h {
    public final j service;
    public final n source;
    public final n completion;

    public h(j service, n source, n completion) {
        this.service = service;
        this.source = source;
        this.completion = completion;
    }
}
