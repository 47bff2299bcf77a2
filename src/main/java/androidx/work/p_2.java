package androidx.work;

/**
 * String-building helper shared by the log lambdas (an R8 outline kept under this name):
 * c appends two values to the builder and returns its text.
 */
public final class p_2 {
    private p_2() {
    }

    public static String c(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
