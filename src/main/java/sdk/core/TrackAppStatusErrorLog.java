/*
 * Lazily builds the trackAppStatus() error-log prefix from a LifecycleHelper's tag, as a
 * zero-argument Kotlin function.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TrackAppStatusErrorLog extends Lambda implements Function0 {
    public final LifecycleHelper $instance;

    public TrackAppStatusErrorLog(LifecycleHelper _instance) {
        super(0);
        this.$instance = _instance;
    }

    @Override
    public final Object invoke() {
        // The tag is read at invoke time, and nothing is built before then.
        return androidx.work.p_2.c(new StringBuilder(), this.$instance.logTag, " trackAppStatus() : ");
    }
}
