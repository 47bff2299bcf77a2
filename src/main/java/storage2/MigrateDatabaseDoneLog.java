/*
 * Builds, on demand, the database-migration-completed log line, prefixed with the migrator's tag
 * as it stands at invoke time.
 */
package storage2;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;

public final class MigrateDatabaseDoneLog extends Lambda implements Function0<Object> {
    public final StorageMigrator migrator;

    public MigrateDatabaseDoneLog(StorageMigrator migrator) {
        super(0);
        this.migrator = migrator;
    }

    @Override
    public final Object invoke() {
        return migrator.tag + " migrateDatabase() : Database migration completed";
    }
}
