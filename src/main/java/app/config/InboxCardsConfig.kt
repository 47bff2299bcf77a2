package app.config

/**
 * Defines a set of extra configuration properties that dictate the appearance of Inbox Cards feature
 * @property cardPlaceHolderImage A place holder resource to be shown on the card. Defaults to -1
 * @property inboxEmptyImage A resource to be shown when no Inbox cards are present. Defaults to -1
 * @property cardsDateFormat [String] displayed corresponding to each inbox card.
 * Defaults to "MMM dd, hh:mm a"
 * @property isSwipeRefreshEnabled [Boolean] If set true an Swipe to refresh option is available.
 * Defaults to **true**
 */
internal class InboxCardsConfig {

    /**
     * Both image fields hold -1 by default, meaning no resource is set.
     */
    val cardPlaceHolderImage = -1

    val inboxEmptyImage = -1

    /**
     * Pattern for each card's date, for example "Mar 05, 02:30 PM".
     */
    val cardsDateFormat: String = "MMM dd, hh:mm a"

    /**
     * Swipe to refresh is on by default.
     */
    val isSwipeRefreshEnabled: Boolean = true

    override fun toString(): String {
        return "(cardPlaceHolderImage=$cardPlaceHolderImage, " +
                "inboxEmptyImage=$inboxEmptyImage, cardsDateFormat='$cardsDateFormat', " +
                "isSwipeRefreshEnabled=$isSwipeRefreshEnabled)"
    }
}
