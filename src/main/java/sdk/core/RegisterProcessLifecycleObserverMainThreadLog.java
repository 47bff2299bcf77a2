/*
 * Lazily builds the message for registerProcessLifecycleObserver() when the SDK was not
 * initialised on the main thread and registration moves there, prefixed with a LifecycleHelper's
 * tag.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RegisterProcessLifecycleObserverMainThreadLog extends Lambda implements Function0 {
    public final LifecycleHelper $instance;

    public RegisterProcessLifecycleObserverMainThreadLog(LifecycleHelper _instance) {
        super(0);
        this.$instance = _instance;
    }

    @Override
    public final Object invoke() {
        // Only the tag varies; it is read at invoke time and the rest of the text is fixed.
        return androidx.work.p_2.c(new StringBuilder(), this.$instance.logTag, " registerProcessLifecycleObserver() : SDK not initialised on main thread. Moving to main thread to register.");
    }
}
