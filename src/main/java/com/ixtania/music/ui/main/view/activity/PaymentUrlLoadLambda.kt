/*
 * Builds the analytics map for opening the subscription plan page and sends it as a
 * SubscriptionPlanPageOpenEvent through EventManager, creating EventManager if needed. promo is
 * always "false"; every other key is added only when its value on the activity is present.
 */
package com.ixtania.music.ui.main.view.activity

import app.analytics2.EventManager
import android.text.TextUtils
import com.ixtania.music.IxtaniaMusicApp
import com.microsoft.clarity.models.ingest.analytics.fE.MJDOpgcFoZii
import app.analytics.event.SubscriptionPlanPageOpenEvent
import kotlinx.coroutines.CoroutineScope

class PaymentUrlLoadLambda(
    private val activity: PaymentWebViewActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val hashMap = HashMap<String, String>()
        hashMap["promo"] = "false"
        if (activity.eventParams != null && activity.eventParams!!.containsKey("content_id")) {
            val mProvider = IxtaniaMusicApp.instance!!
            // Source comes from the content data for content_id, which is looked up twice. It is
            // left out when sourceName is empty.
            if (!TextUtils.isEmpty(mProvider.getContentData(activity.eventParams?.get("content_id")!!).sourceName)) {
                hashMap["Source"] = "" + mProvider.getContentData(activity.eventParams?.get("content_id")!!).sourceName
            }
        }
        if (!activity.originalAlbumName.isNullOrEmpty()) {
            hashMap["Original Album Name"] = activity.originalAlbumName.toString()
        }
        if (!activity.contentName.isNullOrEmpty()) {
            hashMap["Content Name"] = activity.contentName.toString()
            // Lowercase "source" is a separate key from "Source", so both can appear in one map.
            hashMap["source"] = MJDOpgcFoZii.bXnDnqjzlqfQsr
        }
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        (EventManager.instance as EventManager).sendEvent(SubscriptionPlanPageOpenEvent(hashMap))
    }
}
