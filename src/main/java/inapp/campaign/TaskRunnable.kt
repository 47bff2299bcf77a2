/*
 * A Runnable that carries three untyped arguments plus an integer tag, and on run() the tag
 * selects which call those arguments are cast for.
 */
package inapp.campaign

import android.content.Context
import `in`.dortarix.hypersdk.analytics.LogChannelExp
import `in`.dortarix.hypersdk.analytics.LogPusher
import `in`.dortarix.hypersdk.analytics.LogPusherExp
import listeners.NudgeListener
import org.json.JSONObject
import model.SdkInstance

internal class TaskRunnable (
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val tag: Int
) : Runnable {
    override fun run() {
        when (tag) {
            // If any argument is null here, the !! throws. If an argument has the wrong type, the
            // cast throws.
            0 -> {
                RowAdapter(
                    (first as Context?)!!, (second as SdkInstance?)!!
                ).getNudgeCampaignToDisplay(
                    (third as NudgeListener?)!!
                )
            }
            1 -> LogPusher.c(first as LogPusher?, second as String?, third as JSONObject?)
            else -> LogPusherExp.f(first as LogPusherExp?, second as String?, third as LogChannelExp?)
        }
    }

}
