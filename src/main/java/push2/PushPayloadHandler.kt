/*
 * Reads an app id from a push bundle and returns quietly if there is none. When that app has no
 * SDK instance, or its module registry is not yet initialised, it calls the callback registered
 * for that id in PushSdkHolder.
 */
package push2

import app.analytics6.AppIdHelper
import android.os.Bundle
import sdk.core.ModuleRegistry
import sdk.core.SdkRegistry

object PushPayloadHandler {

    fun handlePushPayload(pushPayload: Bundle) {
        val appId = AppIdHelper.getAppId(pushPayload) ?: return

        val sdk = SdkRegistry.getSdkInstance(appId)

        // A missing SDK instance counts as not initialised.
        val sdkInitialised = sdk?.let { instance ->
            val moduleRegistry = ModuleRegistry.getCache(instance)
            moduleRegistry.state.isInitialised
        } ?: false

        if (!sdkInitialised) {
            PushSdkHolder.pushCallbacks[appId]?.handle()
        }
    }
}
