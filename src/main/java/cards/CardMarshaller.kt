/*
 * Converts card rows between the database and CardEntity objects: cursorToCard reads one row by
 * column position, the list and map builders run it over a whole cursor, and toContentValues
 * builds the values for writing a card. The payload is encrypted with EncryptionUtils on write and
 * decrypted on read, and the stats are kept as a JSON string, so both directions must agree on
 * columns and JSON keys.
 */
package cards

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.sync.CardEntity
import cardmodels.CardStats
import cardmodels.CardVisibilityStatus
import cardutils.toJson
import org.json.JSONException
import org.json.JSONObject
import model.SdkInstance
import storage2.EncryptionUtils

/**
 * Helper class to perform marshalling between different data types
 */
class CardMarshaller(private val context: Context, private val sdkInstance: SdkInstance) {

    private val tag = "CardsCore_1.4.0_MarshallingHelper"

    /**
     * Converts the provided [cursor] to a [MutableList] of [CardEntity]
     */
    fun cursorToCardList(cursor: Cursor?): MutableList<CardEntity> {
        val cardList = mutableListOf<CardEntity>()
        // A null or empty cursor yields an empty list. In a Kotlin do-while, continue jumps to the
        // moveToNext condition, so a row that cursorToCard rejects is skipped rather than ending
        // the loop. The cursor is left open for the caller.
        if (cursor == null || !cursor.moveToFirst()) return cardList
        do {
            val card = cursorToCard(cursor) ?: continue
            cardList.add(card)
        } while (cursor.moveToNext())

        return cardList
    }

    /**
     * Converts the provided [cursor] to a [MutableMap] of CardID as key and [CardEntity] as value
     */
    fun cursorToCardMap(cursor: Cursor?): MutableMap<String, CardEntity> {
        val cardMap = mutableMapOf<String, CardEntity>()
        if (cursor == null || !cursor.moveToFirst()) return cardMap
        do {
            val card = cursorToCard(cursor) ?: continue
            // The map is keyed by cardId, so when two rows share a cardId the later row replaces
            // the earlier one.
            cardMap[card.cardId] = card
        } while (cursor.moveToNext())

        return cardMap
    }

    /**
     * Converts the provided [cursor] to a [CardEntity]
     */
    fun cursorToCard(cursor: Cursor): CardEntity? {
        return try {
            // Columns are read by position: 0 id, 1 card id, 2 category, 3 stats JSON, 4
            // visibility, 5 update time, 6 payload, 7 pinned, 8 deletion time, 9 new, 10 deleted
            // and 11 priority. The query must return them in that order.
            val id = cursor.getLong(0)
            val cardId = cursor.getString(1)
            val visibilityStatus =
                CardVisibilityStatus.valueOf(cursor.getString(4))
            val category = cursor.getString(2)
            val lastUpdatedTime = cursor.getLong(5)

            val campaignPayloadString = cursor.getString(6)
            val campaignPayload = JSONObject(
                EncryptionUtils.decrypt(context, sdkInstance, campaignPayloadString)
            )

            // Flags are stored as 1 or 0, and any other value reads as false.
            val isPinned = cursor.getInt(7) == 1

            val statsString = cursor.getString(3)
            val statsJson = JSONObject(statsString)

            // Each stats key is required, so a missing or mistyped key throws JSONException and
            // the whole row is discarded.
            val stats = CardStats(
                statsJson.getLong("localShowCount"),
                statsJson.getBoolean("isClicked"),
                statsJson.getLong("firstReceived"),
                statsJson.getLong("firstSeen"),
                statsJson.getLong("totalShowCount")
            )

            val deletionTime = cursor.getLong(8)
            val isNewCard = cursor.getInt(9) == 1
            val isDeleted = cursor.getInt(10) == 1
            val priority = cursor.getInt(11)
            CardEntity(
                id,
                cardId,
                visibilityStatus,
                category,
                lastUpdatedTime,
                campaignPayload,
                isPinned,
                stats,
                deletionTime,
                isNewCard,
                isDeleted,
                priority
            )
        } catch (e: Exception) {
            // Any failure, such as an unknown visibility status name, a failed decrypt or bad
            // JSON, is logged and turned into null, which the list and map builders skip.
            sdkInstance.logger.log(1, e) {
                " cardModelFromCursor() : $tag"
            }
            null
        }
    }

    /**
     * Converts the provided [cardEntity] to a [ContentValues]
     */
    @Throws(JSONException::class)
    fun toContentValues(cardEntity: CardEntity): ContentValues {
        val value = ContentValues()
        // An id of -1 marks a card with no row yet, so _id is left out of the values.
        if (cardEntity.id != -1L) {
            value.put("_id", cardEntity.id)
        }
        value.put("card_id", cardEntity.cardId)
        value.put("category", cardEntity.category)

        val statsJson = cardEntity.stats.toJson().toString()
        value.put("campaign_state", statsJson)

        value.put("visibility_status", cardEntity.visibilityStatus.name)
        value.put("last_updated_time", cardEntity.lastUpdatedTime)
        val campaignPayloadJson = cardEntity.campaignPayload.toString()
        value.put(
            "campaign_payload",
            EncryptionUtils.encrypt(context, sdkInstance, campaignPayloadJson)
        )

        val isPinned = if (cardEntity.isPinned) 1 else 0
        value.put("is_pinned", isPinned)
        value.put("deletion_time", cardEntity.deletionTime)
        value.put("is_new_card", if (cardEntity.isNewCard) 1 else 0)
        value.put("is_deleted", if (cardEntity.isDeleted) 1 else 0)
        value.put("priority", cardEntity.priority)
        return value
    }

    internal companion object {
        fun cursorToStringList(cursor: Cursor?): MutableList<String> {
            val cardIdList = mutableListOf<String>()
            if (cursor == null || !cursor.moveToFirst()) return cardIdList
            do {
                cardIdList.add(cursor.getString(0))
            } while (cursor.moveToNext())

            return cardIdList
        }
    }
}
