/*
 * Keeps a CampaignCache and builds ConfigChangeCampaign objects from campaign payloads.
 * createCampaign chooses the type in order: a NON_INTRUSIVE template becomes a
 * NudgeConfigChangeCampaign carrying the nudge position, an HTML in-app type becomes an
 * InAppNativeCampaign, and anything else becomes a plain ConfigChangeCampaign. Any failure, such
 * as a failed cast, is logged and yields null.
 */
package inapp.campaign

import campaign.payload.BaseCampaignPayload
import campaign.payload.NativeCampaignPayload
import config.CampaignCache
import config.ConfigChangeCampaign
import config.InAppNativeCampaign
import config.NudgeConfigChangeCampaign
import model.SdkInstance
import logging.Logger
import inapp.InAppType

internal class ConfigChangeHandler {

    companion object {
        /**
         * This shared, mutable slot starts as null and is never assigned in this class, so callers
         * must set it before using it.
         */
        @JvmField
        var instance: ConfigChangeHandler? = null
    }

    private val tag = "InApp_7.1.4_ConfigurationChangeHandler"
    val campaignCache: CampaignCache = CampaignCache()

    /** The same clearing under the name the display runnable calls it by (DispatchTask kind 20). */
    fun clearGeneralInAppFromConfigCache2() = clearGeneralInAppFromConfigCache()

    fun clearGeneralInAppFromConfigCache() {
        Logger.print { "$tag clearGeneralInAppFromConfigCache(): Removing General InApp From Config Cache" }
        // Only the general campaign is dropped, and the rest of the cache is left as it was.
        campaignCache.generalCampaign = null
    }

    fun createCampaign(sdkInstance: SdkInstance, campaignPayload: BaseCampaignPayload): ConfigChangeCampaign? {
        sdkInstance.logger.log {
            "$tag createCampaign(): Generating campaign object for campaign type: ${campaignPayload.inAppType}"
        }
        try {
            if (campaignPayload.templateType == "NON_INTRUSIVE") {
                // If the payload is not a NativeCampaignPayload, the cast throws, and the catch
                // below turns that into a null result.
                return NudgeConfigChangeCampaign(
                        sdkInstance.appInfo.appId, campaignPayload.campaignId,
                        getCampaignContextList(campaignPayload),
                        campaignPayload.supportedOrientations,
                        (campaignPayload as NativeCampaignPayload).position
                )
            } else if (campaignPayload.inAppType == InAppType.HTML) {
                return InAppNativeCampaign(campaignPayload, sdkInstance.appInfo.appId)
            }
            return ConfigChangeCampaign(
                    sdkInstance.appInfo.appId,
                    getCampaignContextList(campaignPayload),
                    campaignPayload.campaignId,
                    campaignPayload.supportedOrientations
            )
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag createCampaign(): "
            }
            return null
        }
    }
}
