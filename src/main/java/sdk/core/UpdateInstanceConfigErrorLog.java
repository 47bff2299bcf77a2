/*
 * Lazily builds the updateInstanceConfig() error-log prefix from an SdkInstance's tag, as a
 * zero-argument Kotlin function.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateInstanceConfigErrorLog extends Lambda implements Function0 {
    public final SdkInstance $instance;

    public UpdateInstanceConfigErrorLog(SdkInstance _instance) {
        super(0);
        this.$instance = _instance;
    }

    @Override
    public final Object invoke() {
        // The tag is read when invoke runs, not when the object is created.
        return androidx.work.p_2.c(new StringBuilder(), this.$instance.logTag, " updateInstanceConfig() : ");
    }
}
