// Stands in for the MoEngage SDK core's registry of per-instance repositories (core module, not
// served): an instance's core repository keeps its push token, push service and the stored remote
// config in the app's preferences.
package sdk.core

import android.content.Context
import model.PushSettings
import model.SdkInstance

object ModuleRegistry {
    fun getRepository(context: Context, sdkInstance: SdkInstance) = CoreRepository(context.applicationContext, sdkInstance)

    class CoreRepository(context: Context, sdkInstance: SdkInstance) {
        private val preferences = context.getSharedPreferences(
            "moe_core_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)

        fun getPushSettings(): PushSettings = PushSettings(preferences.getString("push_service", "FCM")!!, true)

        fun storePushToken(token: String) {
            preferences.edit().putString("push_token", token).apply()
        }

        fun getPushTokenInfo() = TokenInfo(preferences.getString("push_token", "")!!)

        /** The remote config as last stored (JSON); null before the first. */
        /** The activity names already tracked as screens; null before the first. */
        fun getSentScreenNames(): Set<String>? = preferences.getStringSet("sent_activity_list", null)

        fun storeSentScreenNames(names: Set<String>) {
            preferences.edit().putStringSet("sent_activity_list", names).apply()
        }

        fun getRemoteConfig(): String? = preferences.getString("remote_config", null)

        /** The user's session, as the app's close leaves it (its last interaction time). */
        fun saveUserSession(session: UserSession) {
            preferences.edit().putLong("session_last_interaction", session.lastInteractionTime).apply()
        }

        /** The device's properties are kept once (first app open). */
        fun initializeDeviceProperties() {
            if (!preferences.contains("device_properties_at")) {
                preferences.edit().putLong("device_properties_at", System.currentTimeMillis()).apply()
            }
        }

        /** Whether the SDK's modules are on for the instance (not turned off by the app). */
        fun isModuleEnabled(): Boolean = !preferences.getBoolean("module_disabled", false)

        fun isTrackingOptedOut(): Boolean = preferences.getBoolean("tracking_opted_out", false)

        fun getLastSyncTime(): Long = preferences.getLong("last_sync_time", 0L)

        /** Data older than the last sync is dropped: the pending logs. */
        fun clearStaleData() {
            preferences.edit().remove("pending_logs").apply()
        }

        /** The SDK's remote logs wait here until they are sent (MoEngage's server is not rebuilt). */
        fun saveLogs(logs: List<*>) {
            val stored = preferences.getStringSet("pending_logs", emptySet())!!.toMutableSet()
            logs.forEach { stored.add(it.toString()) }
            preferences.edit().putStringSet("pending_logs", stored).apply()
        }
    }

    class TokenInfo(val token: String)

    /** An instance's core state: the stand-in SDK's instances are initialised when made. */
    fun getCache(sdkInstance: SdkInstance) = CoreCache(SdkState(true))

    class CoreCache(val state: SdkState)

    class SdkState(val isInitialised: Boolean)

    /** An instance's module: its data repository reads what the instance keeps in the app's preferences. */
    fun instanceModule(context: Context, sdkInstance: SdkInstance) = InstanceModule(context.applicationContext, sdkInstance)

    class InstanceModule(private val context: Context, private val sdkInstance: SdkInstance) {
        fun dataRepository() = DataRepository(context.getSharedPreferences(
            "moe_core_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE))
    }

    class DataRepository(private val preferences: android.content.SharedPreferences) {
        fun all(): Map<String, *> = preferences.all

        /** Deletes all the instance keeps. */
        fun clear() {
            preferences.edit().clear().apply()
        }
    }

    fun repositoryFor(context: Context, sdkInstance: SdkInstance) = getRepository(context, sdkInstance)

    /** The instance's core controller: its data sync and event tracking. */
    fun controllerFor(sdkInstance: SdkInstance) = CoreController(sdkInstance)

    class CoreController(val sdkInstance: SdkInstance) {
        val syncHandler: Lazy<SyncHandler> = lazy { SyncHandler(sdkInstance) }

        /** Tracks the event through the instance's logger (MoEngage's server is not rebuilt). */
        fun trackEvent(context: Context, name: String, properties: sdk.events.EventProperties) {
            sdkInstance.logger.log { "Core_CoreController trackEvent() : $name ${properties.attributes}" }
        }
    }

    /** Syncs the instance's data with MoEngage's server, which is not rebuilt: nothing is sent. */
    class SyncHandler(val sdkInstance: SdkInstance) {
        fun syncOnAppClose(context: Context) {
            sdkInstance.logger.log { "Core_SyncHandler syncOnAppClose() : no server to sync with" }
        }
    }

    /** The instance's data sync: its next periodic sync is scheduled (nothing is sent: no server). */
    fun getSyncManager(sdkInstance: SdkInstance) = SyncManager(sdkInstance)

    class SyncManager(val sdkInstance: SdkInstance) {
        var nextSyncAfterMillis = -1L
            private set

        fun scheduleSync(context: Context, intervalMillis: Long) {
            nextSyncAfterMillis = intervalMillis
        }
    }

    /** The instance's analytics: whether a session is active and the user's session. */
    fun analyticsHandlerFor(context: Context, sdkInstance: SdkInstance) =
        analyticsHandlers.getOrPut(sdkInstance.instanceMeta.instanceId) { AnalyticsHandler(context.applicationContext, sdkInstance) }

    private val analyticsHandlers = HashMap<String, AnalyticsHandler>()

    class AnalyticsHandler(val context: Context, val sdkInstance: SdkInstance) {
        var sessionActive = false
        var userSession: UserSession? = null
    }

    class UserSession(var lastInteractionTime: Long)

    /** The app's close is done for the instance: its modules hear of it (none registered). */
    fun completeAppClose(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.logger.log { "Core_ModuleRegistry completeAppClose() : done" }
    }
}
