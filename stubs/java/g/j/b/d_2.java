// Stands in for the older MoEngage core's SDK config under its R8 name (MoEngage Android SDK, core
// module, not served): the shared config ({@code a()}) and its cards settings ({@code d}:
// placeholder image {@code a_4}, -1 for the SDK's own).
package g.j.b;

public final class d_2 {
    private static final d_2 instance = new d_2();

    public final CardsConfig d = new CardsConfig(-1);

    public static d_2 a() {
        return instance;
    }

    public static final class CardsConfig {
        public final int a_4;

        public CardsConfig(int placeholderImage) {
            this.a_4 = placeholderImage;
        }
    }
}
