/*
 * Lazily builds the "logout process completed" message for handleLogout(), prefixed with a
 * LogoutHelper's tag; HandleLogoutStartedLog supplies the matching start message.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HandleLogoutCompletedLog extends Lambda implements Function0 {
    public final LogoutHelper $instance;

    public HandleLogoutCompletedLog(LogoutHelper _instance) {
        super(0);
        this.$instance = _instance;
    }

    @Override
    public final Object invoke() {
        // Only the tag varies; it is read at invoke time.
        return androidx.work.p_2.c(new StringBuilder(), this.$instance.logTag, " handleLogout() : Logout process completed.");
    }
}
