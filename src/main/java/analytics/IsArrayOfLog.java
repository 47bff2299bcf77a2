/*
 * Returns the fixed isArrayOf log prefix from a stateless no-argument function whose single
 * INSTANCE is shared by all callers.
 */
package analytics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class IsArrayOfLog extends Lambda implements Function0 {
    public static final IsArrayOfLog INSTANCE = new IsArrayOfLog();

    public IsArrayOfLog() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Core_DataUtils isArrayOf() : ";
    }
}
