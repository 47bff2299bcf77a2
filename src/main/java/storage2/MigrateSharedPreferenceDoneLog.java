/*
 * Builds, on demand, the shared-preference-migration-completed log line, prefixed with the
 * migrator's tag as it stands when invoke runs.
 */
package storage2;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;

public final class MigrateSharedPreferenceDoneLog extends Lambda implements Function0<Object> {
    public final StorageMigrator migrator;

    public MigrateSharedPreferenceDoneLog(StorageMigrator migrator) {
        super(0);
        this.migrator = migrator;
    }

    @Override
    public final Object invoke() {
        return migrator.tag + " migrateSharedPreference() : Shared preference migration completed";
    }
}
