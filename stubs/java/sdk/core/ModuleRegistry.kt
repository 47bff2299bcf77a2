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
}
