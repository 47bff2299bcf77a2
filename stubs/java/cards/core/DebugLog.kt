// Stands in for the cards UI's log message lambda (MoEngage Android SDK, cards UI module, not
// served): the text logged when queueing a card's delete fails.
package cards.core

class DebugLog : () -> Any? {
    override fun invoke(): Any? = "CardsUI_CardListAdapter removeCard() : "
}
