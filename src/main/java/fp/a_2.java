package fp;

/**
 * kotlin.ExceptionsKt under the name the callers use: a is addSuppressed, b is stackTraceToString.
 */
public final class a_2 {
    private a_2() {
    }

    public static void a(Throwable cause, Throwable suppressed) {
        kotlin.ExceptionsKt.addSuppressed(cause, suppressed);
    }

    public static String b(Throwable throwable) {
        return kotlin.ExceptionsKt.stackTraceToString(throwable);
    }
}
