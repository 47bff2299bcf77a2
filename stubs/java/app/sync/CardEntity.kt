// Stands in for the MoEngage SDK's stored card (cards module, not served): one row of the cards
// table as CardMarshaller reads and writes it.
package app.sync

import cardmodels.CardStats
import cardmodels.CardVisibilityStatus
import org.json.JSONObject

class CardEntity(
    val id: Long,
    val cardId: String,
    val visibilityStatus: CardVisibilityStatus,
    val category: String,
    val lastUpdatedTime: Long,
    val campaignPayload: JSONObject,
    val isPinned: Boolean,
    val stats: CardStats,
    val deletionTime: Long,
    val isNewCard: Boolean,
    val isDeleted: Boolean,
    val priority: Int
)
