/*
 * Handles inbox message clicks and builds redirect intents from push-style JSON payloads. Click
 * handling first asks the controller registry for this SDK instance's controller, so a controller
 * is created if none exists yet. Intent building chooses between a web URL and a named activity,
 * based on the redirection type.
 */
package inbox.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.json.CoreUtils
import app.json.JsonExtras
import debug.DebugLog
import inbox.model.InboxMessage
import org.json.JSONException
import org.json.JSONObject
import listener.InboxMessageClick
import model.SdkInstance

internal class InboxActionHandler(val sdkInstance: SdkInstance) {
    val logTag = "InboxUi_2.4.0_ActionHandler"

    /**
     * Returns false when the controller has no click listener. Otherwise it wraps the message with
     * the SDK context in a click event, logs the message and returns true.
     */
    fun handleMessageClick(message: InboxMessage): Boolean {
        val useCustomerClickHandler =
            InboxControllerRegistry.getController(sdkInstance).clickListener != null

        if (useCustomerClickHandler.not()) return false

        val messageClickEvent = InboxMessageClick(
            context = CoreUtils.getSdkContext(sdkInstance),
            message = message
        )

        DebugLog.d("TAG", "onMessageClick: ${messageClickEvent.message}")
        return true
    }

    @Throws(JSONException::class)
    fun getRedirectIntent(
        context: Context,
        payload: JSONObject,
        redirectionTo: String
    ): Intent? {
        var intent: Intent? = null
        // The web branch needs "gcm_webUrl". A missing key throws JSONException to the caller.
        if (redirectionTo == "gcm_webNotification") {
            val url = payload.getString("gcm_webUrl")
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(CoreUtils.toSafeUrl(url)))
        } else {
            // This read is outside the try block, so a missing activity name propagates as
            // JSONException rather than being logged.
            val clazzName: String = payload.getString("gcm_activityName")
            try {
                intent = Intent(context, Class.forName(clazzName))
                intent.putExtras(
                    JsonExtras.toBundle(payload)
                )
                // A time-based action makes each intent differ under Intent.filterEquals from
                // earlier ones.
                intent.action = "${System.currentTimeMillis()}"
                intent.putExtra("source", "inbox")
            } catch (t: Exception) {
                // If the class lookup fails, intent is still null and null is returned.
                sdkInstance.logger.log(1, t) { "$logTag getDefaultRedirectIntent() : " }
            }
        }
        return intent
    }

}
