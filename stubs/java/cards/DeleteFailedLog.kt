// Stands in for the MoEngage cards module's log message of a failed delete (not served).
package cards

class DeleteFailedLog(private val owner: Any) : () -> String {
    override fun invoke() = "CardsCore_CardController deleteCards() : failed to delete the cards"
}
