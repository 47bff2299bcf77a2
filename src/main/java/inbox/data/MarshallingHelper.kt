/*
 * Turns stored inbox rows into model objects: each row's message column is decrypted with
 * EncryptionUtils and parsed as JSON, and the columns plus that JSON fill an InboxEntity or an
 * InboxMessage. cursorToInboxEntity handles one row and returns null on any failure, while
 * cursorToMessages walks the cursor and drops rows that fail. getActions derives the one
 * navigation action from the payload keys and is shared through the companion object.
 */
package inbox.data

import action.MessageAction
import android.content.Context
import android.database.Cursor
import storage.InboxEntity
import inbox.model.InboxMessage
import inbox.model.MediaContent2
import inbox.model.TextContent
import logging.Logger
import navigation.NavigationType
import org.json.JSONObject
import model.SdkInstance
import storage2.EncryptionUtils
import utils.InboxDate
import app.json.JsonExtras
import utils.TimeParser
import java.util.Date

/**
 * This class is responsible to take stored inbox data and create usable data objects.
 *
 */
internal class MarshallingHelper(
    val context: Context,
    val sdkInstance: SdkInstance,
) {
    val logTag = "InboxCore_2.4.0_MarshallingHelper"

    companion object {
        /**
         * A gcm_notificationType of gcm_webNotification gives DEEP_LINK with moe_webUrl, falling
         * back to gcm_webUrl; otherwise a gcm_webUrl gives RICH_LANDING; otherwise
         * gcm_activityName gives SCREEN_NAME. For example, a type of "x" with gcm_webUrl "u"
         * yields RICH_LANDING with url u. JSONObject.getString throws when a key is absent, so
         * gcm_notificationType is required on every path.
         */
        fun getActions(payload: JSONObject): ArrayList<MessageAction> {
            // Only a default; every when branch below reassigns it.
            var actionType: NavigationType = NavigationType.DEEP_LINK
            val url: String = when {
                "gcm_webNotification" == payload.getString("gcm_notificationType") -> {
                    actionType = NavigationType.DEEP_LINK
                    if (payload.has("moe_webUrl")) {
                        payload.getString("moe_webUrl")
                    } else {
                        payload.getString("gcm_webUrl")
                    }
                }
                payload.has("gcm_webUrl") -> {
                    actionType = NavigationType.RICH_LANDING
                    payload.getString("gcm_webUrl")
                }
                else -> {
                    actionType = NavigationType.SCREEN_NAME
                    payload.getString("gcm_activityName")
                }
            }
            val messageAction = MessageAction(
                type = actionType,
                url = url,
                extras = JsonExtras.jsonToMap(payload)
            )
            return arrayListOf(messageAction)
        }

    }

    /**
     * Converts the current row of a SQL [Cursor] into an [InboxEntity] instance.
     *
     * The column indices follow the order of the inbox projection.
     *
     * @param cursor A [Cursor] already positioned at a valid row.
     *
     * @return An [InboxEntity] instance representing the data in the current row,
     * or `null` if parsing fails.
     */
    fun cursorToInboxEntity(cursor: Cursor): InboxEntity? {
        // Columns are read by position: 0 id, 1 received time in millis, 2 encrypted message, 3
        // clicked flag, 4 expiry in millis, 5 tag, 6 campaign id.
        return try {
            val decryptedMessage =  EncryptionUtils.decrypt(context, sdkInstance, cursor.getString(2))
            val messageJson = JSONObject(decryptedMessage)
            // A null or blank campaign id column falls back to gcm_campaign_id from the decrypted
            // JSON, which throws if that key is also missing.
            val campaignId = if (!cursor.getString(6).isNullOrBlank()) {
                cursor.getString(6)
            } else {
                messageJson.getString("gcm_campaign_id")
            }
            // Both times are formatted with InboxDate and parsed back to millis by TimeParser, so
            // they keep only what that text form holds.
            InboxEntity(
                id = cursor.getLong(0),
                campaignId = campaignId,
                isClicked = cursor.getInt(3),
                tag = cursor.getString(5),
                receivedTime = TimeParser.toMillis(
                    InboxDate.format(
                    Date(cursor.getLong(1)))),
                expiry = TimeParser.toMillis(
                    InboxDate.format(
                    Date(cursor.getLong(4)))),
                payload =  messageJson.toString()
            )
        } catch (e: Exception) {
            Logger.print(1, e) { " cursorToInboxEntity() : $logTag" }
            null
        }
    }

    /**
     * Converts every row of the cursor, from its current position on, into an [InboxMessage];
     * rows that cannot be parsed are skipped.
     */
    fun cursorToMessages(cursor: Cursor): ArrayList<InboxMessage> {
        // The cursor must already sit on a row, since the do-while reads before its first
        // moveToNext; LocalRepositoryImpl ensures this with moveToFirst. Capacity is cursor.count,
        // an upper bound on kept rows.
        val terminatesMsgs = ArrayList<InboxMessage>(cursor.count)
        do {
            val message = try {
                val decryptedMessage =  EncryptionUtils.decrypt(context, sdkInstance, cursor.getString(2))
                val messageJson = JSONObject(decryptedMessage)
                val campaignId = if (!cursor.getString(6).isNullOrBlank()) {
                    cursor.getString(6)
                } else {
                    messageJson.getString("gcm_campaign_id")
                }
                val inputPayload = messageJson
                // gcm_title and gcm_alert are required and a missing one skips the row,
                // gcm_subtext defaults to an empty summary, a missing gcm_image_url leaves
                // mediaContent null, and isClicked is true only when column 3 is exactly 1.
                val inboxMessage = InboxMessage(
                    id = cursor.getLong(0),
                    campaignId = campaignId,
                    textContent = TextContent(
                        title = inputPayload.getString("gcm_title"),
                        message = inputPayload.getString("gcm_alert"),
                        summary = inputPayload.optString("gcm_subtext", ""),
                    ),
                    action = getActions(inputPayload),
                    isClicked = cursor.getInt(3) == 1,
                    tag = cursor.getString(5),
                    receivedTime = InboxDate.format(
                        Date(cursor.getLong(1))
                    ),
                    expiry = InboxDate.format(
                       Date(cursor.getLong(4))
                    ),
                    mediaContent = if (!inputPayload.has("gcm_image_url"))  {
                        null
                    } else {
                        MediaContent2(inputPayload.getString("gcm_image_url"))
                    },
                    payload = inputPayload
                )
                inboxMessage

            } catch (e: Exception) {
                // Any failure, such as bad decryption or JSON, is logged at level 1 and yields
                // null, so one bad row does not stop the rest.
                Logger.print(1, e) { CursorToMessageLog(this).invoke() }
                null
            }

            if (message != null) {
                terminatesMsgs.add(message)
            }
        } while (cursor.moveToNext())
        return terminatesMsgs
    }

}
