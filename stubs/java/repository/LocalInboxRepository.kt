// Stands in for the MoEngage inbox's local repository (not served): the MESSAGES table of the
// inbox database on the device. The push module stand-in adds each received message's payload;
// the inbox reads them newest first through the tree's MarshallingHelper, marks one clicked and
// deletes one.
package repository

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.json.CoreUtils
import inbox.data.MarshallingHelper
import inbox.model.InboxData
import inbox.model.InboxMessage
import model.SdkInstance
import org.json.JSONObject
import schema.InboxColumns

class LocalInboxRepository(val context: Context, val sdkInstance: SdkInstance) : InboxRepository {

    private class Database(context: Context) : SQLiteOpenHelper(context, "moe_inbox", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE MESSAGES (_id INTEGER PRIMARY KEY AUTOINCREMENT, gtime INTEGER, msg TEXT, " +
                    "msgclicked INTEGER DEFAULT 0, msgttl INTEGER, msg_tag TEXT, campaign_id TEXT)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    private fun <T> database(block: (SQLiteDatabase) -> T): T =
        Database(context).use { block(it.writableDatabase) }

    override fun getInboxData(): InboxData = InboxData(CoreUtils.getAccountMeta(sdkInstance), query(null, null))

    override fun getInboxDataByTag(msgTag: String): InboxData =
        InboxData(CoreUtils.getAccountMeta(sdkInstance), query("msg_tag = ?", arrayOf(msgTag)))

    private fun query(selection: String?, args: Array<String>?): List<InboxMessage> = database { db ->
        db.query("MESSAGES", InboxColumns.PROJECTION, selection, args, null, null, "gtime DESC, _id DESC").use {
            if (it.moveToFirst()) MarshallingHelper(context, sdkInstance).cursorToMessages(it) else emptyList()
        }
    }

    /** A received push message's payload, kept 90 days. */
    fun addMessage(payload: JSONObject) {
        val now = System.currentTimeMillis()
        val values = ContentValues()
        values.put("gtime", now)
        values.put("msg", payload.toString())
        values.put("msgttl", now + 90L * 24 * 60 * 60 * 1000)
        values.put("msg_tag", "")
        values.put("campaign_id", payload.optString("gcm_campaign_id"))
        database { it.insert("MESSAGES", null, values) }
    }

    fun markMessageClicked(message: InboxMessage) {
        val values = ContentValues()
        values.put("msgclicked", 1)
        database { it.update("MESSAGES", values, "_id = ?", arrayOf(message.id.toString())) }
    }

    fun deleteMessage(message: InboxMessage): Int =
        database { it.delete("MESSAGES", "_id = ?", arrayOf(message.id.toString())) }
}
