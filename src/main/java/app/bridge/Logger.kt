package app.bridge

import model.SdkInstance

/** The marketing SDK's log call with its default-argument mask (bit 1: no throwable given). */
object Logger {
    fun log(logger: SdkInstance.InstanceLogger, level: Int, message: () -> Any?, mask: Int) {
        logger.log(level, null, message)
    }

    /** The SDK-wide log settings (none set: defaults). */
    @JvmField var config: Any? = null

    /** The SDK's shared log, for lines that belong to no instance. */
    object Shared {
        fun print(level: Int, message: () -> Any?, mask: Int) {
            logging.Logger.log(level, null, message)
        }
    }
}
