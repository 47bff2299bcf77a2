// Stands in for the MoEngage SDK's nudge state (in-app module, not served): which positions show a
// nudge now and, per activity, which were already shown.
package inapp

import inappmodel.InAppPosition

object NudgeStateTracker {
    val lock = Any()
    private val showing = HashSet<InAppPosition>()
    val shownPositions = HashMap<String, MutableSet<InAppPosition>>()
    var activityName: String = ""

    fun isPositionShowing(position: InAppPosition?): Boolean = position in showing

    fun getCurrentActivityName(): String = activityName

    fun addShowingPosition(position: InAppPosition) {
        showing.add(position)
        shownPositions.getOrPut(activityName) { HashSet() }.add(position)
    }
}
