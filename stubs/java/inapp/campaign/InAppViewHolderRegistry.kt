// Stands in for the MoEngage SDK's in-app controller registry (in-app module, not served): each
// SDK instance's in-app controller, with its logger and task queue; the in-app view engine is not
// rebuilt, so showInApp shows nothing. Also each instance's in-app repository (InAppCampaignRepository).
package inapp.campaign

import android.content.Context
import inapp.repository.InAppCampaignRepository
import model.SdkInstance

object InAppViewHolderRegistry {
    fun get(sdkInstance: SdkInstance) = Controller(ModuleInstance(sdkInstance))

    fun controllerFor(sdkInstance: SdkInstance) = get(sdkInstance)

    fun getController(sdkInstance: SdkInstance) = get(sdkInstance)

    /** The instance's in-app repository, whose sync state a refresh resets. */
    fun getRepository(context: Context, sdkInstance: SdkInstance) = getRepositoryForInstance(context, sdkInstance)

    fun getRepository(context: Context, moduleInstance: ModuleInstance) = getRepositoryForInstance(context, moduleInstance.instance)

    /** The instance's in-app view holder: its view handler (the SDK's view engine is not rebuilt: no view). */
    fun getHolder(sdkInstance: SdkInstance) = ViewHolder()

    class ViewHolder {
        val viewHandler = ViewHandler()
    }

    class ViewHandler {
        fun onCampaignReceived(campaignId: String) {}

        fun createInAppView(payload: Any, viewCreationMeta: Any?): android.view.View? = null

        fun displayInAppView(activity: android.app.Activity, view: android.view.View, payload: Any, restored: Boolean) {}
    }

    /** The instance's cache of active campaigns (none: no campaign comes from MoEngage's server). */
    fun cacheFor(sdkInstance: SdkInstance) = CampaignCache()

    class CampaignCache(val campaigns: List<Any> = emptyList())

    private val repositories = HashMap<String, InAppCampaignRepository>()

    /** The in-app repository of an SDK instance, one per app id. */
    @Synchronized
    fun getRepositoryForInstance(context: Context, sdkInstance: SdkInstance): InAppCampaignRepository =
        repositories.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppCampaignRepository() }

    class Controller(val sdkInstance: ModuleInstance) {
        val logTag = "InApp_7.1.4_InAppController"

        fun showInApp(context: Context, campaign: Any, payload: Any, listener: Any?) = showInApp(context)

        /** The campaigns are fetched again from MoEngage's server, which is not rebuilt: nothing comes. */
        fun refreshCampaigns(context: Context) {
            sdkInstance.logger.log { "$logTag refreshCampaigns() : no server" }
        }

        fun showInApp(context: Context) {
            sdkInstance.logger.log { "$logTag showInApp() : in-app view engine not available" }
        }
    }

    /** The instance as the in-app module sees it: its logger and the queue its tasks run on. */
    class ModuleInstance(val instance: SdkInstance) {
        val logger = instance.logger
        val taskManager = TaskManager()
    }

    class TaskManager {
        fun execute(task: Runnable) = task.run()
    }
}
