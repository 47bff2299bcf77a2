/*
 * Builds a getDeviceId log line ending in the device id captured at construction, and a null id is
 * appended as the text null.
 */
package analytics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DeviceIdLog extends Lambda implements Function0 {
    public final String $deviceId;

    public DeviceIdLog(String str) {
        super(0);
        this.$deviceId = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Core_DataUtils getDeviceId() : " + this.$deviceId;
    }
}
