/*
 * Loads the stored remote config string from the repository and turns it into a RemoteConfig
 * through RemoteConfigParser. It falls back to the default config when nothing is stored or when
 * any step fails.
 */
package remoteconfig

import android.content.Context
import org.json.JSONObject
import sdk.core.InstanceProvider
import sdk.instance.SdkInstance

internal class RemoteConfigHandler {

    fun loadConfig(context: Context, sdkInstance: SdkInstance): RemoteConfig {
        val logger = sdkInstance.logger
        var returnConfig = RemoteConfigDefaults.defaultConfig()
        try {
            sdkInstance.logger.log { "Core_RemoteConfigHandler loadConfig() : Loading config from Disk." }
            val configString = InstanceProvider.getRepository(context, sdkInstance).getRemoteConfig()
            // A null or empty stored string returns the defaults without parsing.
            if (configString.isNullOrEmpty()) return RemoteConfigDefaults.defaultConfig()
            val storedConfig = JSONObject(configString)
            sdkInstance.logger.log { "Core_RemoteConfigHandler loadConfig() : Stored Config: ${storedConfig.toString(4)}" }
            val configPayload=RemoteConfigParser.parseConfigPayload(storedConfig)
            returnConfig= RemoteConfigParser.toRemoteConfig(configPayload)
        } catch (t: Throwable) {
            // Any throwable is logged here, including malformed JSON or an invalid allowed/blocked
            // state from the parser, and the defaults set above are returned.
            logger.log(1, t) { "Core_RemoteConfigHandler loadConfig() : " }
        }
        return returnConfig
    }

    /** The same load under the name the sync runnable calls (DispatchTask kind 17). */
    fun loadConfig2(context: Context, sdkInstance: SdkInstance): RemoteConfig = loadConfig(context, sdkInstance)
}
