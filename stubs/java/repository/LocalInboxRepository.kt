// Stands in for the MoEngage inbox UI's local repository (not served): the inbox of one SDK instance,
// read through the tree's core fetch API (InboxMessageFetcher, over LocalRepositoryImpl and the SDK's
// storage). The push module stand-in adds each received message's payload to the MESSAGES table; the
// inbox marks one clicked (LocalRepositoryImpl) and deletes one.
package repository

import android.content.ContentValues
import android.content.Context
import db.query.QueryClause
import inbox.messages.InboxInstanceRegistry
import inbox.messages.InboxMessageFetcher
import inbox.model.InboxData
import inbox.model.InboxMessage
import model.SdkInstance
import org.json.JSONObject
import provider.StorageProvider

class LocalInboxRepository(val context: Context, val sdkInstance: SdkInstance) : InboxRepository {

    override fun getInboxData(): InboxData = InboxMessageFetcher.fetchMessages(context, sdkInstance, "")

    override fun getInboxDataByTag(msgTag: String): InboxData =
        InboxMessageFetcher.fetchMessages(context, sdkInstance, msgTag)

    /** A received push message's payload, kept 90 days. */
    fun addMessage(payload: JSONObject) {
        val now = System.currentTimeMillis()
        val values = ContentValues()
        values.put("gtime", now)
        values.put("msg", payload.toString())
        values.put("msgttl", now + 90L * 24 * 60 * 60 * 1000)
        values.put("msg_tag", "")
        values.put("campaign_id", payload.optString("gcm_campaign_id"))
        StorageProvider.getStorage(context, sdkInstance).dbAdapter.insert("MESSAGES", values)
    }

    fun markMessageClicked(message: InboxMessage) {
        InboxInstanceRegistry.getInstance(context, sdkInstance).markMessageClicked(message)
    }

    fun deleteMessage(message: InboxMessage): Int = StorageProvider.getStorage(context, sdkInstance).dbAdapter
        .delete("MESSAGES", QueryClause("_id = ?", arrayOf(message.id.toString())))
}
