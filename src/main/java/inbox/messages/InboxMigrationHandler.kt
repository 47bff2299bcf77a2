/*
 * Copies inbox messages from the unencrypted database into the encrypted one during a database
 * migration. It wraps both SDK instances and adapters in a DatabaseMigrationHelper, reads every
 * row of the MESSAGES table through the unencrypted adapter, turns each row into an entity with
 * the helper's marshaller, and inserts it through the encrypted adapter. All logging goes to the
 * encrypted instance's logger.
 */
package inbox.messages

import android.content.Context
import android.database.Cursor
import app.storage.QueryParams
import contract.MessagesTableContract
import db.DbAdapter
import db.migration.EntityMapper
import inbox.data.DatabaseMigrationHelper
import inbox.data.MigrationCompletedLog
import inbox.data.MigrationFailedLog
import inbox.data.MigrationMessageLog
import inbox.data.MigrationStartLog
import migration.DatabaseMigrationHandler
import model.SdkInstance

class InboxMigrationHandler : DatabaseMigrationHandler {

    override fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter,
    ) {
        DatabaseMigrationHelper(
            context = context,
            unencryptedSdkInstance = unencryptedSdkInstance,
            encryptedSdkInstance = encryptedSdkInstance,
            unencryptedDbAdapter = unencryptedDbAdapter,
            encryptedDbAdapter = encryptedDbAdapter
        ).let {
            val sdkInstance = it.encryptedSdkInstance
            // Declared outside the try so the finally block can close it whether the query
            // succeeds or throws.
            var cursor: Cursor? = null
            try {
                sdkInstance.logger.log(message = MigrationStartLog(it))
                cursor = it.unencryptedDbAdapter.query("MESSAGES", QueryParams(MessagesTableContract.PROJECTION, null))
                cursor?.let { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            // A null entity is skipped without inserting, and the loop moves on to
                            // the next row.
                            val entity = it.marshaller.cursorToInboxEntity(cursor)
                            entity?.let { entity ->
                                sdkInstance.logger.log(message = MigrationMessageLog(it, entity))
                                it.encryptedDbAdapter.insert(
                                    "MESSAGES",
                                    EntityMapper(context, sdkInstance).inboxEntityToContentValues(entity)
                                )
                            }
                        } while (cursor.moveToNext())
                    }
                }
                sdkInstance.logger.log(message = MigrationCompletedLog(it))
            } catch (t: Throwable) {
                // Any failure stops the copy at that row and is logged, not rethrown, so the
                // caller sees no error.
                sdkInstance.logger.log(1, t, MigrationFailedLog(it))
            } finally {
                cursor?.close()
            }
        }
    }
}
