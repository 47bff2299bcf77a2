package inbox.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import inbox.model.InboxMessage
import query.WhereClause
import schema.InboxColumns
import sdk.SdkInstance
import app.storage.QueryParams
import app.storage.SdkStorage

/**
 * Acts as the bridge between database and our repository use this class to get access to
 * information that is saved and should be used to complete the task at hand.
 *
 *
 * **Note** -
 *
 *  * "SELECT *" is not used in queries because it is dangerous practice and may throw exception on
 * table modification.
 *  * We are always getting limited colummns from the tables because querying everything doesn't
 * bode well on the overall memory footprint.
 */
internal class LocalRepositoryImpl(
    context: Context,
    val dataAccessor: SdkStorage,
    val sdkInstance: SdkInstance
    ) :BodyRowsDaoImpl {

    val logTag = "InboxCore_2.4.0_LocalRepositoryImpl"

    val marshaller = MarshallingHelper(
        context = context,
        sdkInstance = sdkInstance
    )

    /**
     * Fetches all the entries from the MESSAGES table, newest first.
     *
     * @return a list of [InboxMessage], empty if nothing could be read
     */
    override fun getAllMessages(): List<InboxMessage> {
        // Declared outside try so that finally can close the cursor on every path, including a
        // thrown query.
        var cursor: Cursor? = null
        try {
            cursor = dataAccessor.dbAdapter.query(
                tableName = "MESSAGES",
                queryParams = QueryParams(
                    projection = InboxColumns.PROJECTION,
                    sortOrder = "gtime DESC"
                ),
            )
            // moveToFirst positions the cursor on the first row, which cursorToMessages expects
            // because it reads before advancing; an empty result falls through to an empty list.
            if (cursor != null && cursor.moveToFirst()) {
                return marshaller.cursorToMessages(cursor)
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(
                level = 1,
                throwable = e,
                message = { " fetchAllMessages() : $logTag" })
        } finally {
            cursor?.close()
        }
        return emptyList()
    }

    /**
     * Fetches messages based on the messageFilter (inbox tag).
     *
     * @param msgTag filter to the search that we want to perform for messages
     *
     * @return a list of [InboxMessage] type objects
     */
    override fun getMessagesByTag(msgTag: String): List<InboxMessage> {
        var cursor: Cursor? = null
        try {
            cursor = dataAccessor.dbAdapter.query(
                "MESSAGES",
                QueryParams(
                    projection = InboxColumns.PROJECTION,
                    queryUri = WhereClause("msg_tag = ? ", arrayOf(msgTag)),
                    sortOrder = "gtime DESC"
                    )
            )
            if (cursor != null && cursor.moveToFirst()) {
                return marshaller.cursorToMessages(cursor)
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(
                level = 1,
                throwable = e,
                message = { " fetchMessagesByTag() : $logTag" })
        } finally {
            cursor?.close()
        }
        return emptyList()
    }

    /**
     * Marks the given message as clicked inside the database.
     *
     * @param message the [InboxMessage] to mark
     * @return the number of updated rows, or -1 on failure
     */
    override fun markMessageClicked(message: InboxMessage): Int {
        // Rows are matched on _id via the message id, so a message whose id is not in the table
        // updates zero rows.
        val id = message.id
        try {
            val values = ContentValues()
            values.put("msgclicked", 1)
            val whereClause = WhereClause("_id = ? ", arrayOf(id.toString()))
            return dataAccessor.dbAdapter.update(
                "MESSAGES",
                values,
                whereClause)

        } catch (e: Exception) {
            sdkInstance.logger.log(
                level = 1,
                throwable = e,
                message = { " markMessageClickedById() : $logTag" })
        }
        // -1 only on exception; zero means the update ran but no row matched.
        return -1
    }

    /**
     * Counts the messages that have not been clicked yet.
     */
    override fun getUnClickedMessageCount(): Long {
        var unClickedMessagesCount: Long = 0
        var cursor: Cursor? = null
        try {
            cursor = dataAccessor.dbAdapter.query(
                "MESSAGES",
                QueryParams(
                    projection = arrayOf("msgclicked"),
                    queryUri = WhereClause("msgclicked = ? ", arrayOf("0"))
                )
            )
            // Only the row count is used; selecting the single msgclicked column keeps each row
            // small. A null cursor leaves the count at 0.
            cursor?.apply { unClickedMessagesCount = count.toLong() }
        } catch (e: Exception) {
            sdkInstance.logger.log(
                level = 1,
                throwable = e,
                message = { " getUnClickedMessageCount() : $logTag" })
        } finally {
            // On error the result stays 0, the same as having no unclicked messages.
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
        return unClickedMessagesCount
    }

}
