/*
 * Lazily builds the setUniqueId() error-log prefix from a LifecycleHelper's tag, as a
 * zero-argument Kotlin function.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetUniqueIdErrorLog extends Lambda implements Function0 {
    public final LifecycleHelper $instance;

    public SetUniqueIdErrorLog(LifecycleHelper _instance) {
        super(0);
        this.$instance = _instance;
    }

    @Override
    public final Object invoke() {
        // The tag is read when invoke runs, not at construction.
        return androidx.work.p_2.c(new StringBuilder(), this.$instance.logTag, " setUniqueId() : ");
    }
}
