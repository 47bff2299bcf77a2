// Stands in for the MoEngage SDK's in-app display cache (in-app module 7.x, not served): the nudges
// on screen now and their positions; the in-app view engine, not rebuilt, would add and remove them.
package inapp.campaign

import android.content.res.Configuration
import inapp.Orientation
import inappmodel.InAppPosition

object InAppPreferences {
    /** Whether an in-app is on screen now, and the screen (activity) the app shows. */
    @Volatile private var showing = false

    fun setShowing(value: Boolean) {
        showing = value
    }

    fun isShowing() = showing

    fun getCurrentActivityName(): String? = com.ixtania.music.IxtaniaMusicApp.getCurrentActivity()?.javaClass?.name

    /** The campaign ids of the nudges on screen, with their positions. */
    val shownNudges: MutableMap<String, InAppPosition> = LinkedHashMap()

    /** Taken when a nudge shows there already; ANY is taken once any nudge shows. */
    fun isNudgePositionTaken(position: InAppPosition): Boolean =
        if (position == InAppPosition.ANY) shownNudges.isNotEmpty() else shownNudges.containsValue(position)
}

/** Whether a campaign that supports these orientations may show in the screen's orientation. */
fun isOrientationSupported(screenOrientation: Int, supportedOrientations: Set<Orientation>): Boolean =
    when (screenOrientation) {
        Configuration.ORIENTATION_PORTRAIT -> Orientation.PORTRAIT in supportedOrientations
        Configuration.ORIENTATION_LANDSCAPE -> Orientation.LANDSCAPE in supportedOrientations
        else -> false
    }
