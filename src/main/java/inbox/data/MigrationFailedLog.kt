/*
 * Builds migrate() log text holding only the migration helper's logTag.
 */
package inbox.data


internal class MigrationFailedLog(val migration: DatabaseMigrationHelper) : Function0<String> {
    override fun invoke(): String {
        return " migrate() : ${migration.logTag}"
    }
}
