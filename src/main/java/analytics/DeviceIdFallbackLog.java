/*
 * Returns the same getDeviceId log prefix as DeviceIdEmptyLog, from a stateless no-argument
 * function reached through its shared INSTANCE.
 */
package analytics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DeviceIdFallbackLog extends Lambda implements Function0 {
    public static final DeviceIdFallbackLog INSTANCE = new DeviceIdFallbackLog();

    public DeviceIdFallbackLog() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Core_DataUtils getDeviceId() : ";
    }
}
