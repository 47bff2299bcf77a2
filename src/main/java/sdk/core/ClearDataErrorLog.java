/*
 * Lazily builds the clearData() error-log prefix from an SdkInstance's tag, as a zero-argument
 * Kotlin function.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearDataErrorLog extends Lambda implements Function0 {
    public final SdkInstance $instance;

    public ClearDataErrorLog(SdkInstance _instance) {
        super(0);
        this.$instance = _instance;
    }

    @Override
    public final Object invoke() {
        // Returns whatever the shared helper yields for a new builder, the tag and the fixed
        // suffix.
        return androidx.work.p_2.c(new StringBuilder(), this.$instance.logTag, " clearData() : ");
    }
}
