/*
 * A Runnable that shows a custom toast and reports it. When the message contains the
 * toast_message_5 string, it does nothing at all. Otherwise it shows toastView along the full
 * width at the bottom, using the margin and duration from the Ref holders. It then fills the
 * caller's map with the page, message, API, network and response details, and sends that map as a
 * ToastPopupEvent through the shared EventManager.
 */
package app.util2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Toast
import app.analytics.event.ToastPopupEvent
import app.analytics2.EventManager
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import kotlin.jvm.internal.Ref

class ToastRunnable(
    val context: Context,
    val messageModel: MessageModel,
    val hashMap: HashMap<String, String>,
    val bandColor: Ref.ObjectRef<String>,
    val pageName: String,
    val apiName: String,
    val errorCode: String,
    val responseCode: String,
    val responseTime: String,
    val url: String,
    val bottomMargin: Ref.IntRef,
    val displayTime: Ref.IntRef,
    val toastView: View?,
) : Runnable {
    override fun run() {
        val toast = Toast(context)
        if (!messageModel.message.contains(context.getString(R.string.toast_message_5))) {
            // The Ref holders are read when run executes, so values set after construction but
            // before the post are the ones used.
            toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, bottomMargin.element)
            toast.duration = displayTime.element
            toast.view = toastView
            toast.show()

            // Analytics Logging
            hashMap["band_color"] = "" + bandColor.element
            hashMap["page_name"] = "" + pageName
            hashMap["string_value"] = "" + messageModel.message
            hashMap["api_name"] = "$apiName"
            hashMap["network_type"] = ConnectionUtil(context).getNetworkType()
            hashMap["error_code"] = "$errorCode"
            hashMap["response_code"] = "$responseCode"
            hashMap["response_time"] = "$responseTime"
            hashMap["url"] = "$url"

            // Send event
            EventManager.InstanceHolder.getInstance().sendEvent(ToastPopupEvent(hashMap))
            CommonUtils.logDebugMessage("Hashmap", "hashevents$hashMap")
        }
    }
}
