/*
 * Builds the addObserver() error-log prefix for a LifecycleHelper lazily, as a zero-argument
 * Kotlin function.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AddObserverErrorLog extends Lambda implements Function0 {
    public final LifecycleHelper $instance;

    public AddObserverErrorLog(LifecycleHelper _instance) {
        super(0);
        this.$instance = _instance;
    }

    @Override
    public final Object invoke() {
        // The helper's tag is read when invoke runs, not when this object is created.
        return androidx.work.p_2.c(new StringBuilder(), this.$instance.logTag, " addObserver() : ");
    }
}
