/*
 * Lazily builds the message logged when disableSdk() finds the SDK instance already disabled.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisableSdkAlreadyDisabledLog extends Lambda implements Function0 {
    public final SdkInstance $instance;

    public DisableSdkAlreadyDisabledLog(SdkInstance _instance) {
        super(0);
        this.$instance = _instance;
    }

    @Override
    public final Object invoke() {
        // Only the instance's tag varies; it is read at invoke time and the rest of the text is
        // fixed.
        return androidx.work.p_2.c(new StringBuilder(), this.$instance.logTag, " disableSdk(): SDK Already Disabled");
    }
}
