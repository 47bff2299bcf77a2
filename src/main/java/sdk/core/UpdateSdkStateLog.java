/*
 * Lazily builds an updateSdkState() log line with the instance tag and the given ToggleState.
 */
package sdk.core;

import account.ToggleState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateSdkStateLog extends Lambda implements Function0 {
    public final ToggleState $sdkState;
    public final SdkInstance $instance;

    public UpdateSdkStateLog(SdkInstance _instance, ToggleState toggleState) {
        super(0);
        this.$instance = _instance;
        this.$sdkState = toggleState;
    }

    @Override
    public final Object invoke() {
        // With tag "T", the result is "T updateSdkState(): " followed by the state's toString(),
        // or "null" when no state was passed.
        return this.$instance.logTag + " updateSdkState(): " + this.$sdkState;
    }
}
