/*
 * Builds the migrate() completion log text from the migration helper's logTag.
 */
package inbox.data


internal class MigrationCompletedLog(val migration: DatabaseMigrationHelper) : Function0<String> {
    override fun invoke(): String {
        return " migrate() : migration completed${migration.logTag}"
    }
}
