/*
 * Lazily builds an updateFeatureStatus() log line holding the instance tag, the given
 * FeatureStatus and an async-operation flag.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.moengage.core.model.FeatureStatus;

public final class UpdateFeatureStatusLog extends Lambda implements Function0 {
    public final boolean $isAsyncOperation;
    public final FeatureStatus $featureStatus;
    public final SdkInstance $instance;

    public UpdateFeatureStatusLog(SdkInstance _instance, FeatureStatus featureStatus) {
        super(0);
        this.$instance = _instance;
        this.$featureStatus = featureStatus;
        // The only constructor sets this to false, so the line always ends in ", false".
        this.$isAsyncOperation = false;
    }

    @Override
    public final Object invoke() {
        // With tag "T", invoke returns "T updateFeatureStatus(): " plus the status's toString()
        // and ", false"; a null status prints as "null".
        return this.$instance.logTag + " updateFeatureStatus(): " + this.$featureStatus + ", " + this.$isAsyncOperation;
    }
}
