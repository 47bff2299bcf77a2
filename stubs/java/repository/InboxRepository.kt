// Stands in for the MoEngage inbox's repository type (not served): the messages of the inbox, all
// of them or those of one tag.
package repository

import inbox.model.InboxData

interface InboxRepository {
    fun getInboxData(): InboxData

    fun getInboxDataByTag(msgTag: String): InboxData
}
