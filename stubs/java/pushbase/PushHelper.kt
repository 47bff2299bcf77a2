// Stands in for the MoEngage push module's helper (not served): it tells MoEngage's payloads
// (push_from = moengage) apart; its message handler shows no notification.
package pushbase

import android.content.Context
import android.os.Bundle
import model.SdkInstance

class PushHelper {
    fun canHandle(payload: Map<*, *>): Boolean = payload["push_from"] == "moengage"

    class Handler {
        fun handleMessage(context: Context, payload: Bundle) {
        }
    }

    companion object {
        @JvmField
        var instance: PushHelper? = null

        @JvmStatic
        fun getHandler(sdkInstance: SdkInstance) = Handler()
    }
}
