/*
 * Records one display of a stored in-app campaign. It loads the record by id through the
 * instance's repository and maps it to a campaign. If it passes the self-handled check, it stamps
 * the last-show time, raises the campaign's show count, sets its show time and refreshes the
 * repository cache. Exceptions are caught and logged rather than passed to the caller.
 */
package app.inapp

import android.content.Context
import app.json.TimeUtils
import model.SdkInstance
import inapp.campaign.InAppViewHolderRegistry
import state.CampaignState
import inapp.model.enums.StateUpdateType
import inapp.repository.CampaignMapper

/**
 * Handles update of the campaign state.
 *
 * @param context Context
 * @param sdkInstance instance of the current SDK.
 * @param updateType Type of campaign update.
 * @param campaignId Campaign to be updated.
 * @param isSelfHandledCampaign when true, only a self handled campaign is updated.
 */
class CampaignStateUpdater(
    private val context: Context,
    private val sdkInstance: SdkInstance,
    private val updateType: StateUpdateType,
    private val campaignId: String,
    private val isSelfHandledCampaign: Boolean
) {

    private val logTag = "InApp_7.1.4_UpdateCampaignState"

    fun update() {
        try {
            sdkInstance.logger.log { "$logTag update() : Update State: $updateType, Campaign-id:$campaignId" }
            val timestamp = TimeUtils.currentMillis()
            val storage = InAppViewHolderRegistry.getRepositoryForInstance(context, sdkInstance)
            // A missing record ends the call quietly, with no last-show time or state written.
            val record = storage.getCampaignById(campaignId) ?: return
            val campaign = CampaignMapper.entityToCampaign(record)
            val campaignMeta = campaign.campaignMeta
            val state = campaign.campaignState
            // When isSelfHandledCampaign is true, any template type other than SELF_HANDLED stops
            // the update before anything is written; when it is false, every type goes through.
            if (isSelfHandledCampaign && campaignMeta.templateType != "SELF_HANDLED") {
                sdkInstance.logger.log {
                    "$logTag update() : Expected template type was self-handled. Not a self handled campaign will ignore update."
                }
                return
            }
            // The last-show time is written before the campaign row, so it stays set even if the
            // state update then throws.
            storage.updateLastShowTime(timestamp)
            val updatedState =
                CampaignState(state.showCount + 1, timestamp, state.isClicked)
            val rowsAffected = storage.updateCampaignState(updatedState, campaignMeta.campaignId)
            // The cache is refreshed only after both writes have returned without an exception.
            storage.updateCache()
            sdkInstance.logger.log { "$logTag update() : State Updates: $campaignId, Count: $rowsAffected" }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$logTag update() : " }
        }
    }
}
