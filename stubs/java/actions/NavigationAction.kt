// Stands in for the MoEngage SDK's navigation action (cards/in-app modules, not served): where a
// tapped card or button leads: a deep link or web page (navigationType "deepLink"/"richLanding",
// its URL) or one of the app's screens ("screenName", its activity class), with extras.
package actions

class NavigationAction(
    val navigationType: String,
    val navigationUrl: String,
    val keyValuePairs: Map<String, String> = emptyMap()
) {
    override fun toString() = "NavigationAction(navigationType=$navigationType, navigationUrl=$navigationUrl, keyValuePairs=$keyValuePairs)"
}
