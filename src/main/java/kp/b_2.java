package kp;

/**
 * Boxing of suspend-function results (kotlin.coroutines.jvm.internal.Boxing) under the name the
 * callers use: c boxes an int.
 */
public final class b_2 {
    private b_2() {
    }

    public static Integer c(int value) {
        return kotlin.coroutines.jvm.internal.Boxing.boxInt(value);
    }
}
