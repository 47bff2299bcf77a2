// Stands in for the MoEngage cards UI's navigation handler (MoEngage Android SDK, cards UI module,
// not served): a tap on a card or its button opens each of the widget's navigation actions: a deep
// link or web page by its URL, or one of the app's screens by its activity class, with the action's
// extras.
package app.navigation

import actions.NavigationAction
import android.app.Activity
import android.content.Intent
import android.net.Uri
import model.SdkInstance

class NavigationHandler(private val sdkInstance: SdkInstance) {
    @JvmField
    val tag = "CardsUI_NavigationHandler"

    fun navigate(activity: Activity, actions: List<NavigationAction>, card: Any, widgetId: Int) {
        for (action in actions) {
            sdkInstance.logger.log(message = NavigationActionLog(this, action))
            try {
                val intent = if (action.navigationType == "screenName") {
                    Intent(activity, Class.forName(action.navigationUrl))
                } else {
                    Intent(Intent.ACTION_VIEW, Uri.parse(action.navigationUrl))
                }
                for ((key, value) in action.keyValuePairs) intent.putExtra(key, value)
                activity.startActivity(intent)
            } catch (t: Throwable) {
                sdkInstance.logger.log(1, t) { "$tag navigate() : card $card widget $widgetId" }
            }
        }
    }
}
