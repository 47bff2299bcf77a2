/*
 * Lazily builds the "logout process started" message for handleLogout(), prefixed with a
 * LogoutHelper's tag; it pairs with HandleLogoutCompletedLog.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HandleLogoutStartedLog extends Lambda implements Function0 {
    public final LogoutHelper $instance;

    public HandleLogoutStartedLog(LogoutHelper _instance) {
        super(0);
        this.$instance = _instance;
    }

    @Override
    public final Object invoke() {
        // The tag is read only when invoke runs.
        return androidx.work.p_2.c(new StringBuilder(), this.$instance.logTag, " handleLogout() : Logout process started.");
    }
}
