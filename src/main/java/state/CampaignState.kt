package state

/**
 * An in-app campaign's display state, as its stored record holds it: how many times it was shown,
 * when it was last shown, and whether it was clicked.
 */
data class CampaignState(val showCount: Long, val lastShowTime: Long, val isClicked: Boolean) {
    /** The same values under the names the display-rule evaluator reads. */
    val count: Long get() = showCount
    val lastShown: Long get() = lastShowTime
}
