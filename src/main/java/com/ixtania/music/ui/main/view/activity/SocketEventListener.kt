/*
 * Handles a socket event. A first argument whose status is "success" triggers a subscription check
 * on the UI thread, and the activity's socket is closed after any event that has arguments.
 */
package com.ixtania.music.ui.main.view.activity

import com.ixtania.music.utils.CommonUtils
import org.json.JSONObject

class SocketEventListener : io.socket.emitter.Emitter.Listener {

    constructor(
        activity: MainActivity
    ) : super() {
        this.activity = activity

    }

    val activity: MainActivity

    override fun call(vararg args: Any?) {
        if (args.isNotEmpty()) {
            // A first argument that is not a JSONObject, or one without a status string, throws
            // before the socket is closed.
            val message = args[0] as JSONObject
            CommonUtils.logDebugMessage("socketResponse", message.toString())
            if (message.getString("status") == "success") {
                activity.runOnUiThread {
                    activity.checkSubscriptionStatus()
                }
            }

            // closes the socket on its event thread
            activity.socket.close()

        }
    }
}
