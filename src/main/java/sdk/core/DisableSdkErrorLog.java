/*
 * Lazily builds the disableSdk() error-log prefix for an SdkInstance, as a zero-argument Kotlin
 * function.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisableSdkErrorLog extends Lambda implements Function0 {
    public final SdkInstance $instance;

    public DisableSdkErrorLog(SdkInstance _instance) {
        super(0);
        this.$instance = _instance;
    }

    @Override
    public final Object invoke() {
        // Nothing is built until invoke runs; the tag is read then.
        return androidx.work.p_2.c(new StringBuilder(), this.$instance.logTag, " disableSdk() : ");
    }
}
