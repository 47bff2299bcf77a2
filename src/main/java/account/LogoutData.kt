/*
 * Logout subtype of BaseData whose toString names LogoutData instead of BaseData.
 */
package account

class LogoutData(accountMeta: AccountMeta) : BaseData(accountMeta) {
    override fun toString(): String {
        return "LogoutData(accountMeta=$accountMeta)"
    }
}
