package mappers

import cards.CardActionItem
import events.EventProperties

/** The attributes a card's events carry: its id and category. */
object CardPropertyMapper {
    fun populate(card: CardActionItem, properties: EventProperties) {
        properties.addAttribute(card.cardId, "card_id")
        properties.addAttribute(card.category, "category")
    }
}
