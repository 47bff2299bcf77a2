/*
 * Lazily builds the log line announcing a device-id lookup, prefixed with a UserHelper's tag.
 */
package sdk.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GetDeviceIdLog extends Lambda implements Function0 {
    public final UserHelper $instance;

    public GetDeviceIdLog(UserHelper _instance) {
        super(0);
        this.$instance = _instance;
    }

    @Override
    public final Object invoke() {
        // Nothing is formatted until invoke runs, and the tag is read at that point.
        return androidx.work.p_2.c(new StringBuilder(), this.$instance.logTag, " getDeviceId(): will get the device id.");
    }
}
