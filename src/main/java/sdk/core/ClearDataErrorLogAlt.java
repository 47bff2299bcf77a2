/*
 * Lazily builds the same clearData() error-log prefix as ClearDataErrorLog, from an SdkInstance's
 * tag, as a separate zero-argument function.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearDataErrorLogAlt extends Lambda implements Function0 {
    public final SdkInstance $instance;

    public ClearDataErrorLogAlt(SdkInstance _instance) {
        super(0);
        this.$instance = _instance;
    }

    @Override
    public final Object invoke() {
        // No text is built until invoke runs, and the tag is read at that point.
        return androidx.work.p_2.c(new StringBuilder(), this.$instance.logTag, " clearData() : ");
    }
}
