/*
 * Lazily builds the getCurrentUserId() log prefix from a UserHelper's tag, as a zero-argument
 * Kotlin function.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GetCurrentUserIdLog extends Lambda implements Function0 {
    public final UserHelper $instance;

    public GetCurrentUserIdLog(UserHelper _instance) {
        super(0);
        this.$instance = _instance;
    }

    @Override
    public final Object invoke() {
        // Returns whatever the shared helper yields for a new builder, the tag and the fixed
        // suffix.
        return androidx.work.p_2.c(new StringBuilder(), this.$instance.logTag, " getCurrentUserId(): ");
    }
}
