// Stands in for MoEngage's card model (MoEngage Android SDK, cards module, not served): a card by
// its id and category, as the card logs print it, with its body (sections of widgets) and meta.
package model

import actions.NavigationAction
import style.CardStyle
import types.WidgetType

data class CardActionItem(
    val cardId: String,
    val category: String,
    val body: CardBody = CardBody(emptyList()),
    val meta: CardMeta = CardMeta(false, CardMeta.CampaignState(false), 0L)
)

class CardBody(val sections: List<CardSection>)

/** A section's widgets, what a tap on it opens, and its style. */
class CardSection(val widgets: List<CardWidget>, val action: List<NavigationAction>, val style: CardStyle?)

/** One widget: its slot in the layout, type, text (an image's URL) and what a tap opens. */
class CardWidget(val slot: Int, val type: WidgetType, val text: String, val action: List<NavigationAction>) {
    override fun toString() = "CardWidget(slot=$slot, type=$type, text=$text)"
}

/** Pinned to the top, whether it was clicked, and its time (epoch seconds). */
class CardMeta(val isPinned: Boolean, val campaignState: CampaignState, val time: Long) {
    class CampaignState(val isClicked: Boolean)
}
