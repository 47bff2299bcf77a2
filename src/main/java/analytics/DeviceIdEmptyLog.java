/*
 * Returns the fixed getDeviceId log prefix from a no-argument function whose single stateless
 * INSTANCE is shared by every caller.
 */
package analytics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DeviceIdEmptyLog extends Lambda implements Function0 {
    public static final DeviceIdEmptyLog INSTANCE = new DeviceIdEmptyLog();

    public DeviceIdEmptyLog() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Core_DataUtils getDeviceId() : ";
    }
}
