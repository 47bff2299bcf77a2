/*
 * Lazily builds the "SDK disabled" message for trackLogoutEvent(), prefixed with a LogoutHelper's
 * tag.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TrackLogoutEventDisabledLog extends Lambda implements Function0 {
    public final LogoutHelper $instance;

    public TrackLogoutEventDisabledLog(LogoutHelper _instance) {
        super(0);
        this.$instance = _instance;
    }

    @Override
    public final Object invoke() {
        // The tag is read only when invoke runs, and the suffix is fixed.
        return androidx.work.p_2.c(new StringBuilder(), this.$instance.logTag, " trackLogoutEvent() : SDK disabled.");
    }
}
