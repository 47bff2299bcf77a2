package com.ixtania.music.ui.main.view.activity

import com.ixtania.music.utils.CommonUtils
import org.json.JSONObject

class SocketEventListener : qo.a_2.a_3 {

    constructor(
        activity: MainActivity
    ) : super() {
        this.activity = activity

    }

    val activity: MainActivity

    override fun a(vararg args: Any?) {
        if (args.isNotEmpty()) {
            // Only the first argument is read, and it must be a JSONObject or the cast throws.
            val message = args[0] as JSONObject
            CommonUtils.logDebugMessage("socketResponse", message.toString())
            // The subscription check runs on the UI thread because socket callbacks arrive on
            // another thread.
            if (message.getString("status") == "success") {
                activity.runOnUiThread {
                    activity.checkSubscriptionStatus()
                }
            }

            xo.a_2.a(po.u_2(activity.socket))

        }
    }
}
