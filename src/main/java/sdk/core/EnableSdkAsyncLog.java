/*
 * Lazily builds an enableSdk() log line with the instance tag and an async-operation flag.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnableSdkAsyncLog extends Lambda implements Function0 {
    public final boolean $isAsyncOperation;
    public final SdkInstance $instance;

    public EnableSdkAsyncLog(SdkInstance _instance) {
        super(0);
        this.$instance = _instance;
        // The only constructor sets this to false, so with tag "T" invoke returns "T enableSdk():
        // isAsyncOperation: false".
        this.$isAsyncOperation = false;
    }

    @Override
    public final Object invoke() {
        return this.$instance.logTag + " enableSdk(): isAsyncOperation: " + this.$isAsyncOperation;
    }
}
