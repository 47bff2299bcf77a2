// Stands in for the MoEngage inbox UI's controller (not served): the inbox's repository for one
// SDK instance (the tree's RepositoryDelegate over the local store), and the client app's click
// listener, which this app never sets.
package inbox.ui

import listener.InboxMessageClick
import repository.InboxRepository
import repository.LocalInboxRepository

class InboxController(localRepository: LocalInboxRepository? = null) {
    val repository: InboxRepository? = localRepository?.let { RepositoryDelegate(it) }

    var clickListener: ((InboxMessageClick) -> Boolean)? = null
}
