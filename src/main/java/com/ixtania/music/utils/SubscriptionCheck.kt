package com.ixtania.music.utils

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.ixtania.music.data.model.DownloadPlayCheckModel
import com.ixtania.music.data.model.PlanNames

/**
 * The plan gate in front of playing or downloading an item (CommonUtils.checkSubscriptionStatus):
 * true when the item's rights ([DownloadPlayCheckModel.planName], e.g. "[SVOD]") let this user
 * go on. Free items (no plan named) pass; a subscription item (SVOD) passes for a premium user;
 * a rental (TVOD, PTVOD) or a live event (LE) needs the purchase, which is not kept on the device.
 * When the gate holds and the model asks for it, the subscription offer for the plan is shown
 * from [sourceType] with [message].
 */
fun CommonUtils.checkSubscriptionStatus(
    context: Context,
    model: DownloadPlayCheckModel,
    fragment: Fragment?,
    sourceType: String,
    message: String
): Boolean {
    val allowed = when (getPlanTypeFromName(model.planName)) {
        PlanNames.NONE.ordinal -> true
        PlanNames.SVOD.ordinal -> isPremiumUser()
        else -> false
    }
    logDebugMessage("checkSubscriptionStatus", "${model.contentId} plan=${model.planName} allowed=$allowed $message")
    if (!allowed && model.showSubscriptionPopup) {
        showSubscriptionDialogDefault(
            context, model.planName ?: "", model.contentId ?: "", false,
            fragment?.activity ?: context as? Activity, "", null, sourceType
        )
    }
    return allowed
}
