/*
 * Records in-app campaign shown, dismissed and clicked events for the account whose app id matches
 * the given SDK instance. Each function builds EventProperties from the campaign's base data, id
 * and type. It then submits a TRACK_EVENT job to that registry instance's task manager, carrying
 * the event name and the properties. If the registry returns no instance for the app id, the event
 * is silently not tracked.
 */
package inapp.campaign

import android.content.Context
import app.tasks.ActionRunnable2
import app.events.EventProperties
import campaign.InAppCampaign.CampaignData as InAppCampaignData
import executor.JobRunner
import model.SdkInstance
import sdk.core.SdkRegistry

internal fun trackShown(context: Context, sdkInstance: SdkInstance, data: InAppCampaignData) {
    val properties = EventProperties().apply {
        InAppUtils.addCampaignProperties(this, data.campaignBase, data.campaignId, data.campaignType)
        // Only the shown event sets isSendNow to false; the dismissed and clicked events leave the
        // default value.
        this.isSendNow = false
    }
    SdkRegistry.getInstance(sdkInstance.accountMeta.appId)?.let { instance ->
        instance.taskManager.submit(
            JobRunner("TRACK_EVENT", false, ActionRunnable2(instance, context, "MOE_IN_APP_SHOWN", properties, 2))
        )
    }
}

internal fun trackDismissed(
    context: Context,
    sdkInstance: SdkInstance,
    data: InAppCampaignData
) {
    val properties = EventProperties().apply {
        InAppUtils.addCampaignProperties(this, data.campaignBase, data.campaignId, data.campaignType)
    }
    SdkRegistry.getInstance(sdkInstance.accountMeta.appId)?.let { instance ->
        instance.taskManager.submit(
            JobRunner("TRACK_EVENT", false, ActionRunnable2(instance, context, "MOE_IN_APP_DISMISSED", properties, 2))
        )
    }
}

internal fun trackClicked(
    context: Context,
    sdkInstance: SdkInstance,
    data: InAppCampaignData,
    widgetId: Any?
) {
    val properties = EventProperties().apply {
        InAppUtils.addCampaignProperties(this, data.campaignBase, data.campaignId, data.campaignType)
        // The widget id is attached only when it is a positive Int or a non-blank String, so
        // values such as 0, -1, "  " or null are skipped.
        if ((widgetId is Int && widgetId > 0) || (widgetId is String && widgetId.isNotBlank()))
            addAttribute(widgetId, "widget_id")
    }
    SdkRegistry.getInstance(sdkInstance.accountMeta.appId)?.let { instance ->
        instance.taskManager.submit(
            JobRunner("TRACK_EVENT", false, ActionRunnable2(instance, context, "MOE_IN_APP_CLICKED", properties, 2))
        )
    }
}
