// Stands in for the older MoEngage core's view dimension under its R8 name (MoEngage Android SDK,
// core module, not served): two sizes in pixels, as constructed ({@code a_4}, {@code b}).
package g.j.b.g.s;

public final class d0 {
    public final int a_4;
    public final int b;

    public d0(int first, int second) {
        this.a_4 = first;
        this.b = second;
    }

    @Override
    public String toString() {
        return "ViewDimension(width=" + a_4 + ", height=" + b + ")";
    }
}
