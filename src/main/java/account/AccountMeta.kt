/*
 * Wraps an app identifier string, printed by toString as AccountMeta(appId='...').
 */
package account

class AccountMeta(val appId: String) {
    override fun toString(): String {
        return "AccountMeta(appId='$appId')"
    }
}
