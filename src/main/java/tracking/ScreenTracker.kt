package tracking

/** Tracks the screen shown: [getCurrentScreen] records the activity and screen names an [Entry] carries. */
class ScreenTracker {
    var currentScreen: Pair<String?, String?>? = null
        private set

    fun getCurrentScreen(activityName: String?, screenName: String?): Pair<String?, String?> {
        val screen = activityName to screenName
        currentScreen = screen
        return screen
    }

    class Entry(@JvmField val first: String?, @JvmField val second: String?)
}
