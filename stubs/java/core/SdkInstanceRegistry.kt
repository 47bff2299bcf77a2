// Stands in for the MoEngage SDK's registry of initialised instances (not served): the instance of
// an app id, as the core's SdkRegistry keeps them.
package core

import model.SdkInstance

object SdkInstanceRegistry {
    @JvmStatic
    fun getInstanceForAppId(appId: String): SdkInstance? = sdk.core.SdkRegistry.getSdkInstance(appId)
}
