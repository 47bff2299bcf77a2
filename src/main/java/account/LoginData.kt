/*
 * Login subtype of BaseData that adds nothing, so it prints as BaseData(...).
 */
package account

class LoginData(accountMeta: AccountMeta) : BaseData(accountMeta)
