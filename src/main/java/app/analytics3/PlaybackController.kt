/*
 * Writes whether an AppsFlyer event request succeeded or failed to the debug log under the
 * AppsFlyerLib tag.
 */
package app.analytics3

import com.appsflyer.attribution.AppsFlyerRequestListener
import com.ixtania.music.utils.CommonUtils

class PlaybackController: AppsFlyerRequestListener {

    override fun onError(i: Int, s: String) {
        // The error code and description go on a single line here, whereas the launch failure
        // message puts each on its own line.
        CommonUtils.logDebugMessage( "AppsFlyerLib","Event failed to be sent:Error code: $i Error description: $s".trimIndent())
    }

    override fun onSuccess() {
        CommonUtils.logDebugMessage("AppsFlyerLib", "Event sent successfully")

    }
}
