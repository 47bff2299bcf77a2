/*
 * Holds what is needed to move data between an unencrypted and an encrypted database: one
 * DbAdapter per side and one EntityMapper per side. Each mapper is bound to that side's
 * SdkInstance.
 */
package db.migration

import android.content.Context
import database.DbAdapter
import model.SdkInstance

internal class MigrationHelper(
    context: Context,
    unencryptedSdkInstance: SdkInstance,
    val encryptedSdkInstance: SdkInstance,
    val unencryptedDbAdapter: DbAdapter,
    val encryptedDbAdapter: DbAdapter
) {

    val tag = "Core_DatabaseMigrationHelper"

    val unencryptedMapper = EntityMapper(context, unencryptedSdkInstance)

    val encryptedMapper = EntityMapper(context, encryptedSdkInstance)
}
