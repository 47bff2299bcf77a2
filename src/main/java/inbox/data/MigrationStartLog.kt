/*
 * Builds the migrate() start log text, ending with the helper's logTag.
 */
package inbox.data


internal class MigrationStartLog(val migration: DatabaseMigrationHelper) : Function0<String> {
    override fun invoke(): String {
        return " migrate() : will migrate data${migration.logTag}"
    }
}
