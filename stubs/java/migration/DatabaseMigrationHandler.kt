// Stands in for the MoEngage SDK core's hook for moving a module's data from the unencrypted
// database to the encrypted one (core module, not served): the core calls each module's handler.
package migration

import android.content.Context
import db.DbAdapter
import model.SdkInstance

interface DatabaseMigrationHandler {
    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter,
    )
}
