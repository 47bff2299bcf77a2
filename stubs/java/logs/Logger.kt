// Stands in for the MoEngage SDK's logger call with default arguments (not served): logs the message
// through the instance's logger at the given level.
package logs

import model.SdkInstance

object Logger {
    @JvmStatic
    fun logWithDefaults(logger: SdkInstance.InstanceLogger, logLevel: Int, message: () -> Any?, defaults: Int) =
        logger.log(logLevel, null, message)
}
