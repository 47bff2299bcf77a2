/*
 * Lazily builds the message logged when enableSdk() finds the SDK instance already enabled,
 * prefixed with that instance's tag.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnableSdkAlreadyEnabledLog extends Lambda implements Function0 {
    public final SdkInstance $instance;

    public EnableSdkAlreadyEnabledLog(SdkInstance _instance) {
        super(0);
        this.$instance = _instance;
    }

    @Override
    public final Object invoke() {
        // The tag is read only when invoke runs.
        return androidx.work.p_2.c(new StringBuilder(), this.$instance.logTag, " enableSdk(): SDK Already Enabled");
    }
}
