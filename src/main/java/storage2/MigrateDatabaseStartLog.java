/*
 * Builds, on demand, a log line announcing database migration, prefixed with the migrator's tag
 * read at invoke time.
 */
package storage2;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;

public final class MigrateDatabaseStartLog extends Lambda implements Function0<Object> {
    public final StorageMigrator migrator;

    public MigrateDatabaseStartLog(StorageMigrator migrator) {
        super(0);
        this.migrator = migrator;
    }

    @Override
    public final Object invoke() {
        return migrator.tag + " migrateDatabase() : will migrate Database";
    }
}
