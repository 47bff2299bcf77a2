package broadcast

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The app's in-process broadcasts under the name its callers use: LocalBroadcastManager of the
 * application context.
 */
class BroadcastSender private constructor(private val manager: LocalBroadcastManager) {

    fun send(intent: Intent): Boolean = manager.sendBroadcast(intent)

    fun sendBroadcast(intent: Intent): Boolean = manager.sendBroadcast(intent)

    companion object {
        @JvmStatic
        fun getInstance(context: Context): BroadcastSender =
            BroadcastSender(LocalBroadcastManager.getInstance(context.applicationContext))
    }
}
