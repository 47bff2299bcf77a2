package app.bridge

import model.SdkInstance

/** The marketing SDK's log call with its default-argument mask (bit 1: no throwable given). */
object Logger {
    fun log(logger: SdkInstance.InstanceLogger, level: Int, message: () -> Any?, mask: Int) {
        logger.log(level, null, message)
    }
}
