/*
 * Reports a search click from the shorts screen: builds a map from the given result, adds source,
 * device and platform fields and sends it as a ClickedSearchEvent, then logs af_search to
 * AppsFlyer with only the platform.
 */
package app.shorts

import app.analytics.event.ClickedSearchEvent
import app.analytics2.EventManager
import app.clicks.Helpers
import app.util2.SnackbarHelper
import com.appsflyer.AppsFlyerLib
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.ui.main.view.activity.MainActivity
import java.util.HashMap

fun sendEpisodeAnalytics(
    self:ShortsAdapter,
    result: Any?
) {
    val map = Helpers.newHashMap(result)
    map["Source"] = MainActivity.sourceScreenName + "_" + MainActivity.sourceSectionName + "_Shorts"
    map["Device"] = SnackbarHelper.getDeviceName()!!
    map["Platform"] = "Android"
    EventManager.getInstance().sendEvent(
        ClickedSearchEvent(map)
    )

    val params: MutableMap<String, Any> = HashMap()
    params["Platform"] = "Android"
    AppsFlyerLib.getInstance()
        .logEvent(IxtaniaMusicApp.context!!.applicationContext!!, "af_search", params)

    // Drops every pending runnable on the adapter's handler, including any queued progress tick.
    self.handler.removeCallbacksAndMessages(null)

}
