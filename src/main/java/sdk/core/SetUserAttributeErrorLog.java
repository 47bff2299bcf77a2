/*
 * Lazily builds the setUserAttribute() error-log prefix from a LifecycleHelper's tag, as a
 * zero-argument Kotlin function.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetUserAttributeErrorLog extends Lambda implements Function0 {
    public final LifecycleHelper $instance;

    public SetUserAttributeErrorLog(LifecycleHelper _instance) {
        super(0);
        this.$instance = _instance;
    }

    @Override
    public final Object invoke() {
        // Returns the shared helper's result for a new builder, the tag and the fixed suffix.
        return androidx.work.p_2.c(new StringBuilder(), this.$instance.logTag, " setUserAttribute() : ");
    }
}
