/*
 * Implements InboxRepository by forwarding both inbox queries unchanged to the given local
 * repository, which it holds only through the interface type.
 */
package inbox.ui

import inbox.model.InboxData
import repository.InboxRepository
import repository.LocalInboxRepository

internal class RepositoryDelegate(localRepository: LocalInboxRepository) : InboxRepository {

    private val repository: InboxRepository = localRepository

    override fun getInboxData(): InboxData = repository.getInboxData()

    override fun getInboxDataByTag(msgTag: String): InboxData {
        return repository.getInboxDataByTag(msgTag)
    }

}
