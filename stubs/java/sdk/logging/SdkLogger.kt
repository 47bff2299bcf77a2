// Stands in for the MoEngage SDK's logger call with default arguments (not served): logs the message
// through the instance's logger at the given level.
package sdk.logging

import model.SdkInstance

object SdkLogger {
    @JvmStatic
    fun logDefault(logger: SdkInstance.InstanceLogger, level: Int, message: () -> Any?, mask: Int) =
        logger.log(level, null, message)
}
