// Stands in for the MoEngage inbox core's repository (not served): the inbox of one SDK instance,
// read and marked through its local repository (the tree's LocalRepositoryImpl).
package inbox.repository

import inbox.data.BodyRowsDaoImpl
import inbox.model.InboxMessage

class InboxRepository(private val localRepository: BodyRowsDaoImpl) {

    fun getMessages(): List<InboxMessage> = localRepository.getAllMessages()

    fun getMessagesByTag(msgTag: String): List<InboxMessage> = localRepository.getMessagesByTag(msgTag)

    fun markMessageClicked(message: InboxMessage): Int = localRepository.markMessageClicked(message)
}
