/*
 * Lazily builds the message for registerProcessLifecycleObserver() finding its observer already
 * registered, prefixed with a LifecycleHelper's tag.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RegisterProcessLifecycleObserverDuplicateLog extends Lambda implements Function0 {
    public final LifecycleHelper $instance;

    public RegisterProcessLifecycleObserverDuplicateLog(LifecycleHelper _instance) {
        super(0);
        this.$instance = _instance;
    }

    @Override
    public final Object invoke() {
        // Unlike the Error and Failure variants, this text ends with an explanation instead of a
        // bare " : ".
        return androidx.work.p_2.c(new StringBuilder(), this.$instance.logTag, " registerProcessLifecycleObserver() : Observer already registered.");
    }
}
