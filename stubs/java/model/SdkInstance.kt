// Stands in for the MoEngage SDK's instance (core module, not served): one app id, under the names
// the inbox asks it by (instanceMeta.instanceId, accountMetaInfo.id) and the SDK's initialisation
// log reads (appInfo.appId, remoteConfig: the defaults, none loaded here), and its logger. It is the events'
// app.sdkcore.SdkInstance too, so the event tasks (ActionRunnable2) take it.
package model

class SdkInstance(instanceId: String) : app.sdkcore.SdkInstance(instanceId) {
    val instanceMeta = InstanceMeta(instanceId)
    val accountMetaInfo = AccountMetaInfo(instanceId)
    @JvmField
    val appInfo = AppInfo(instanceId)
    val logger = InstanceLogger()
    /** Its logger under the R8 name the push module reads. */
    @JvmField
    val d = logging2.h_2("MoEngage_$instanceId")
    val config = Config(instanceId)
    @JvmField
    var remoteConfig: remoteconfig.RemoteConfig = remoteconfig.RemoteConfigDefaults.defaultConfig()
    val taskHandler = TaskHandler()
    /** The same queue under the name the in-app trackers use. */
    val taskManager get() = taskHandler
    val accountMeta = AccountMeta(instanceId)
    /** The app's settings for the SDK's modules: the cards' placeholder image (-1: the SDK's own). */
    val initConfig = InitConfig()

    class InstanceMeta(val instanceId: String) {
        /** The instance's app id: the default instance's id is its app id. */
        val appId get() = instanceId
    }

    class AccountMetaInfo(val id: String)

    class AccountMeta(val appId: String)

    class InitConfig {
        val cardsConfig = CardsConfig(-1)
        /** The periodic data sync's settings, once the app open set them (none by default). */
        var syncConfig: syncconfig.PeriodicSyncConfig? = null
    }

    class CardsConfig(val placeholderImage: Int)

    class AppInfo(@JvmField val appId: String)

    class Config(val appId: String)

    /** Runs the instance's jobs one after another on one background thread. */
    class TaskHandler {
        private val executor = java.util.concurrent.Executors.newSingleThreadExecutor()

        fun execute(job: executor.JobRunner) {
            executor.execute(job.runnable)
        }

        fun submit(job: executor.JobRunner) = execute(job)

        fun execute(job: jobs.JobRunner) {
            executor.execute(job)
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
