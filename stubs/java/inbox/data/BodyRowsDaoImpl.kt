// Stands in for the MoEngage inbox core's local repository type (not served), under the name the
// tree's LocalRepositoryImpl implements: the stored messages, all or by tag, a message marked
// clicked, and the count of those not clicked.
package inbox.data

import inbox.model.InboxMessage

interface BodyRowsDaoImpl {
    fun getAllMessages(): List<InboxMessage>

    fun getMessagesByTag(msgTag: String): List<InboxMessage>

    fun markMessageClicked(message: InboxMessage): Int

    fun getUnClickedMessageCount(): Long
}
