package inbox.model

import account.AccountMeta
import account.BaseData

/**
 * Model class to hold [AccountMeta] and list of [InboxMessage]
 *
 */
class InboxData(accountMeta: AccountMeta, val inboxMessages: List<InboxMessage>) :
    BaseData(accountMeta) {

    /**
     * Includes the account meta from the base class alongside the messages, so logs can show which
     * account the inbox belongs to.
     */
    override fun toString(): String {
        return "InboxData(accountMeta=$accountMeta, inboxMessages=$inboxMessages)"
    }
}
