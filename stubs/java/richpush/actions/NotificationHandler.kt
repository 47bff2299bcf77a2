// Stands in for the MoEngage rich push module's action handler (not served): the name that its
// handleAction() log message starts with, and the action it was given with its payload. It
// stores no campaign payloads and runs no timers.
package richpush.actions

import android.content.Context
import android.os.Bundle
import model.SdkInstance

class NotificationHandler(val context: Context, val action: String?, val payload: Bundle) {
    val actionName = "RichPush_4.5.1_NotificationHandler"

    fun handleTimerExpiry(context: Context, payload: Bundle, sdkInstance: SdkInstance) {
    }

    companion object {
        @JvmStatic
        fun payloadForCampaign(context: Context, sdkInstance: SdkInstance, campaignId: String?): Bundle? = null
    }
}
