/*
 * Lazily builds the getCurrentUserId() log prefix from a UserHelper's tag; its text matches
 * GetCurrentUserIdLog.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GetCurrentUserIdAltLog extends Lambda implements Function0 {
    public final UserHelper $instance;

    public GetCurrentUserIdAltLog(UserHelper _instance) {
        super(0);
        this.$instance = _instance;
    }

    @Override
    public final Object invoke() {
        // The tag is read when invoke runs, not when the object is made.
        return androidx.work.p_2.c(new StringBuilder(), this.$instance.logTag, " getCurrentUserId(): ");
    }
}
