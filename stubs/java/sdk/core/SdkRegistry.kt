// Stands in for the MoEngage SDK's instance registry (core module, not served): the program runs
// one SDK instance, the default one, which the push path and the inbox share.
package sdk.core

import model.SdkInstance

object SdkRegistry {
    val defaultInstance: SdkInstance? = SdkInstance("default")

    fun findInstanceForId(instanceId: String): SdkInstance? =
        defaultInstance?.takeIf { it.instanceMeta.instanceId == instanceId }

    /** The instance of an app id (the default instance's id is its app id). */
    fun getSdkInstance(appId: String): SdkInstance? = defaultInstance?.takeIf { it.appInfo.appId == appId }

    /** The same lookup under the name the in-app trackers call. */
    fun getInstance(appId: String): SdkInstance? = getSdkInstance(appId)
}
