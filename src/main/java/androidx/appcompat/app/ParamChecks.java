package androidx.appcompat.app;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's parameter null checks (Intrinsics.checkNotNullParameter) merged by R8 into one call
 * over (value, name) pairs: a null value throws naming its parameter.
 */
public final class ParamChecks {
    private ParamChecks() {
    }

    public static void checkAllNotNull(Object... valuesAndNames) {
        for (int i = 0; i + 1 < valuesAndNames.length; i += 2) {
            Intrinsics.checkNotNullParameter(valuesAndNames[i], (String) valuesAndNames[i + 1]);
        }
    }
}
