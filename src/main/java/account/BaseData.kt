/*
 * Open base holding an AccountMeta; subclasses inherit its toString unless they override it.
 */
package account

open class BaseData(val accountMeta: AccountMeta) {
    override fun toString(): String {
        return "BaseData(accountMeta=$accountMeta)"
    }
}
