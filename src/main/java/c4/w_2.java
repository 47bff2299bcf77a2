package c4;

/** media3's codec utilities under their R8 name. */
public final class w_2 {
    private w_2() {
    }

    /** The alternative MIME type a codec may decode the format under; none here. */
    public static String b(g3.r_2 format) {
        return null;
    }

    /** Scores a codec for a format. */
    public interface f_2<T> {
        int t(T value);
    }
}
