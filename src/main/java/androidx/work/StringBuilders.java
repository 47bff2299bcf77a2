package androidx.work;

/**
 * String-building helper shared by the log lambdas (an R8 outline kept under this name):
 * appendAndBuild appends two values to the builder and returns its text.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String appendAndBuild(StringBuilder builder, Object first, Object second) {
        return p_2.c(builder, first, second);
    }
}
