/*
 * Holds the SDK instances and database adapters for an inbox migration, with a MarshallingHelper
 * built from the unencrypted instance; the migrate log texts read its logTag.
 */
package inbox.data

import android.content.Context
import database.DbAdapter
import sdk.SdkInstance

internal class DatabaseMigrationHelper(
    val context: Context,
    unencryptedSdkInstance: SdkInstance,
    val encryptedSdkInstance: SdkInstance,
    val unencryptedDbAdapter: DbAdapter,
    val encryptedDbAdapter: DbAdapter
) {
    val logTag = "InboxCore_2.4.0_DatabaseMigrationHelper"

    val marshaller = MarshallingHelper(
        context = context,
        sdkInstance = unencryptedSdkInstance
    )
}
