package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily builds a disableSdk() log line reporting the instance tag and an async-operation flag.
 */
public final class DisableSdkAsyncLog extends Lambda implements Function0 {
    public final boolean $isAsyncOperation;
    public final SdkInstance $instance;

    public DisableSdkAsyncLog(SdkInstance _instance) {
        super(0);
        this.$instance = _instance;
        // The only constructor sets this to false, so with tag "T" invoke returns "T disableSdk():
        // isAsyncOperation: false".
        this.$isAsyncOperation = false;
    }

    @Override
    public final Object invoke() {
        return this.$instance.logTag + " disableSdk(): isAsyncOperation: " + this.$isAsyncOperation;
    }
}
