// Stands in for MoEngage's card model (MoEngage Android SDK, cards module, not served): a card by
// its id and category, as the card logs print it.
package model

data class CardActionItem(val cardId: String, val category: String)
