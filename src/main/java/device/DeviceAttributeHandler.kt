/*
 * Keeps an SDK instance and a log tag and defines no methods.
 */
package device

import sdk.instance.SdkInstance

internal class DeviceAttributeHandler(private val sdkInstance: SdkInstance) {

    private val tag = "Core_DeviceAttributeHandler"
}
