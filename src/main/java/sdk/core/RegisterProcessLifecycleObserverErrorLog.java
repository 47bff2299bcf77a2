/*
 * Lazily builds the registerProcessLifecycleObserver() error-log prefix from a LifecycleHelper's
 * tag; its text is identical to that of RegisterProcessLifecycleObserverFailureLog.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RegisterProcessLifecycleObserverErrorLog extends Lambda implements Function0 {
    public final LifecycleHelper $instance;

    public RegisterProcessLifecycleObserverErrorLog(LifecycleHelper _instance) {
        super(0);
        this.$instance = _instance;
    }

    @Override
    public final Object invoke() {
        // Returns the shared helper's result for a new builder, the tag and the fixed suffix.
        return androidx.work.p_2.c(new StringBuilder(), this.$instance.logTag, " registerProcessLifecycleObserver() : ");
    }
}
