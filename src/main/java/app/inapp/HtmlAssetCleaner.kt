/*
 * Deletes the stored HTML assets of every stored campaign whose in-app type is HTML, passing each
 * such campaign's id as a directory name to HtmlAssetsStorage.
 */
package app.inapp

import android.content.Context
import model.SdkInstance
import inapp.campaign.InAppViewHolderRegistry
import inapp.InAppType
import inapp.repository.CampaignMapper
import inapp.repository.HtmlAssetsStorage

class HtmlAssetCleaner(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {

    @JvmField val logTag = "InApp_7.1.4_AppOpenHandler"

    /**
     * The repository is fetched once, when the object is built, for this context and SDK instance.
     */
    private val storage = InAppViewHolderRegistry.getRepositoryForInstance(context, sdkInstance)

    fun clearHtmlAssets() {
        sdkInstance.logger.log { "$logTag clearHtmlAssetsCache() : clearing html assets" }
        val campaigns = CampaignMapper.entitiesToCampaigns(storage.getAllCampaigns())
        val directories = campaigns.filter {
            it.campaignMeta.inAppType == InAppType.HTML
        }.map {
            it.campaignMeta.campaignId
        }.toSet()

        HtmlAssetsStorage(context, sdkInstance).deleteHtmlAssets(directories)
    }
}
