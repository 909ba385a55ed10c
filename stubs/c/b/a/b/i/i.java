// Stand-in for Play Games' player (stubs/): an id and a display name.
package c.b.a.b.i;

public class i {
    public final String id;
    public final String name;

    public i(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String q() {
        return name;
    }

    public String k0() {
        return id;
    }
}
