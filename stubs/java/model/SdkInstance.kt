// Stands in for the MoEngage SDK's instance (core module, not served): one app id, under the names
// the inbox asks it by (instanceMeta.instanceId, accountMetaInfo.id) and the SDK's initialisation
// log reads (appInfo.appId, remoteConfig: none loaded here), and its logger.
package model

class SdkInstance(instanceId: String) {
    val instanceMeta = InstanceMeta(instanceId)
    val accountMetaInfo = AccountMetaInfo(instanceId)
    @JvmField
    val appInfo = AppInfo(instanceId)
    val logger = InstanceLogger()
    val config = Config(instanceId)
    @JvmField
    var remoteConfig: Any? = null
    val taskHandler = TaskHandler()

    class InstanceMeta(val instanceId: String)

    class AccountMetaInfo(val id: String)

    class AppInfo(@JvmField val appId: String)

    class Config(val appId: String)

    /** Runs the instance's jobs one after another on one background thread. */
    class TaskHandler {
        private val executor = java.util.concurrent.Executors.newSingleThreadExecutor()

        fun execute(job: executor.JobRunner) {
            executor.execute(job.runnable)
        }

        fun executeRunnable(work: () -> Unit) {
            executor.execute(work)
        }
    }

    class InstanceLogger {
        fun log(level: Int = 0, throwable: Throwable? = null, message: () -> Any?) {
            logging.Logger.log(level, throwable, message)
        }

        fun logThrowable(level: Int, throwable: Throwable, message: () -> Any?) {
            logging.Logger.log(level, throwable, message)
        }
    }
}
