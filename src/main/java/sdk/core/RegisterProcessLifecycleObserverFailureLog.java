/*
 * Lazily builds the same registerProcessLifecycleObserver() prefix as
 * RegisterProcessLifecycleObserverErrorLog, from a LifecycleHelper's tag, as its own zero-argument
 * function.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RegisterProcessLifecycleObserverFailureLog extends Lambda implements Function0 {
    public final LifecycleHelper $instance;

    public RegisterProcessLifecycleObserverFailureLog(LifecycleHelper _instance) {
        super(0);
        this.$instance = _instance;
    }

    @Override
    public final Object invoke() {
        // The tag is read only when invoke runs.
        return androidx.work.p_2.c(new StringBuilder(), this.$instance.logTag, " registerProcessLifecycleObserver() : ");
    }
}
