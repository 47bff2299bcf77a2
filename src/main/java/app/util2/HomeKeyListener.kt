/*
 * Turns the close-system-dialogs broadcast into listener calls: the inner receiver reports a home
 * press as onFailure and a recent-apps press as onSuccess.
 */
package app.util2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils

class HomeKeyListener(context:BaseActivity) {

    val context: Context = context
    var listener:ResultListener ?= null
    /**
     * Matches the only action onReceive acts on.
     */
    val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)

    inner class HomeKeyReceiver: BroadcastReceiver(){

        val reasonExtra = "reason"
        val recentAppsReason = "recentapps"
        val homeReason = "homekey"

        override fun onReceive(context: Context, intent: Intent) {
            // A missing action becomes the text "null", which never matches, so such intents are
            // ignored.
            val action = intent.action.toString()
            if (action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
                // The reason extra tells a home press apart from a recent-apps press
                val reason = intent.getStringExtra(reasonExtra)
                if (reason != null) {
                    CommonUtils.logDebugMessage("hg", "action:$action,reason:$reason")
                    // Nothing happens when no listener is set, or when the reason is any other
                    // value.
                    if(listener!=null){
                        if (reason == homeReason) {
                            listener?.onFailure()
                        } else if (reason == recentAppsReason) {
                            listener?.onSuccess()
                         }
                    }

                }
            }
        }
    }
}
