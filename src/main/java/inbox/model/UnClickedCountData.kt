package inbox.model

import account.AccountMeta
import account.BaseData

/**
 * Model for unread counts with account information
 *
 */
class UnClickedCountData(accountMeta: AccountMeta, val count: Long) : BaseData(accountMeta) {
    /**
     * Includes the account meta so a count can be tied to its account when logged.
     */
    override fun toString(): String {
        return "UnClickedCountData(accountMeta=$accountMeta, count=$count)" }
}
