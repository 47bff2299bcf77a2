package bh;

/** media3's player info under its R8 name: {@code c} its position info; {@code e} a builder copying one. */
public class o_2 {
    public final app.async.y4_2 c;

    public o_2(app.async.y4_2 position) {
        this.c = position;
    }

    public static Builder e(o_2 from, o_2 unused) {
        Builder builder = new Builder();
        builder.c = from.c;
        return builder;
    }

    /** Builds a copy with another position. */
    public static final class Builder {
        public app.async.y4_2 c;

        public o_2 a() {
            return new o_2(c);
        }
    }
}
