// Stands in for the MoEngage SDK's card statistics (cards module, not served): how often and when
// a card was shown, and whether it was clicked.
package cardmodels

class CardStats(
    val localShowCount: Long,
    val isClicked: Boolean,
    val firstReceived: Long,
    val firstSeen: Long,
    val totalShowCount: Long
)
