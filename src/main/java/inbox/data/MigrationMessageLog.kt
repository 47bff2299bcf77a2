package inbox.data

import storage.InboxEntity

/**
 * Lazy message for one migrated inbox row; the text is built only when the logger calls it.
 */
internal class MigrationMessageLog(val migration: DatabaseMigrationHelper, val entity: InboxEntity) : Function0<String> {
    override fun invoke(): String {
        return "${migration.logTag} migrate() : migrating message: $entity"
    }
}
