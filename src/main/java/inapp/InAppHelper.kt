/*
 * Routes in-app work to the default SDK instance: showing an in-app, reporting a click and marking
 * a campaign shown each read SdkRegistry.defaultInstance and stop early when it is null. Showing
 * is handed to the view holder that InAppViewHolderRegistry returns for that instance. Click and
 * shown reports also require InAppUtils.isInAppEnabled and go through InAppEventTracker. One
 * helper is kept in the companion's instance field, which INSTANCE reads and writes under another
 * name and InstanceHolder.getInstance fills lazily under a lock.
 */
package inapp

import android.content.Context
import campaign.InAppCampaign
import campaignstate.UpdateType
import inapp.campaign.InAppEventTracker
import inapp.campaign.InAppUtils
import inapp.campaign.InAppViewHolderRegistry
import logging.Logger
import sdk.core.SdkRegistry

/**
 * The main interface to perform inapp related functions.
 *
 */
internal class InAppHelper {

    private val logTag = "InApp_7.1.4_MoEInAppHelper"

    /**
     * Without a default SDK instance this only logs and returns; otherwise the view holder
     * registered for that instance does the showing, so the helper keeps no view state itself.
     */
    fun showInApp(context: Context) {
        val sdkInstance = SdkRegistry.defaultInstance
        if (sdkInstance == null) {
            Logger.print { "$logTag showInApp() : Instance not initialised, cannot process further" }
            return
        }
        InAppViewHolderRegistry.get(sdkInstance).showInApp(context)
    }

    /**
     * Holds the one shared helper; instance starts null and is filled by direct assignment,
     * through INSTANCE, or by InstanceHolder.getInstance.
     */
    internal companion object InAppHelperUtils {
        var instance: InAppHelper? = null

        /** The same helper under the name the click listeners read. */
        var INSTANCE: InAppHelper?
            get() = instance
            set(value) { instance = value }

        /**
         *  Reports a click on [campaign] to the in-app event tracker.
         * */
        public fun dismissInApp(context: Context, campaign: InAppCampaign) {
            val sdkInstance = SdkRegistry.defaultInstance
            // Returns without any log when the SDK is missing or in-app is disabled for this
            // context, so such clicks are dropped silently.
            if (sdkInstance == null || !InAppUtils.isInAppEnabled(context, sdkInstance)) {
                return
            } else {
                val campaignPayload = campaign.campaignData
                val clickData = -1
                InAppEventTracker.trackClicked(context, sdkInstance, campaignPayload, clickData)
            }
        }
        /**
         * Tracks the campaign as shown and schedules an update of its shown state.
         * */
        public fun markCampaignShown(context: Context, campaign: InAppCampaign) {
            val campaignPayload = campaign.campaignData
            val sdkInstance = SdkRegistry.defaultInstance ?: return
            if (!InAppUtils.isInAppEnabled(context, sdkInstance)) {
                return
            } else {
                val artBgPaletteCallback = InAppViewHolderRegistry.get(sdkInstance)
                // trackShown runs before the state task is queued, so if it throws, the catch logs
                // at level 1 and no SHOWN update is handed to the task manager.
                try {
                    artBgPaletteCallback.sdkInstance.logger.log {
                        "${artBgPaletteCallback.logTag} markCampaignShown() : Will update shown state for campaign"
                    }
                    InAppEventTracker.trackShown(
                        context,
                        artBgPaletteCallback.sdkInstance,
                        campaignPayload
                    )
                    artBgPaletteCallback.sdkInstance.taskManager.execute(
                        CampaignStateTask(
                            context = context,
                            sdkInstance = artBgPaletteCallback.sdkInstance,
                            updateType = UpdateType.SHOWN,
                            campaignId = campaignPayload.campaignId
                        )
                    )
                } catch (e: Throwable) {
                    artBgPaletteCallback.sdkInstance.logger.log(
                        level = 1,
                        throwable = e,
                        message = {
                            "${artBgPaletteCallback.logTag} markCampaignShown() : Couldn't update shown state for campaign"
                        })
                }
            }
        }
    }

    internal class InstanceHolder {
        internal companion object Companion {
            /**
             * Gets the singleton instance of InAppHelper.
             *
             * @return The singleton instance of InAppHelper.
             */
            fun getInstance(): InAppHelper {
                // Reads instance without locking first; only when it is null does it lock on the
                // InAppHelper class and check again, so two racing callers still store a single
                // helper.
                return instance ?: synchronized(InAppHelper::class.java) {
                    (instance ?: InAppHelper()).also { instance = it }
                }
            }
        }
    }


}
