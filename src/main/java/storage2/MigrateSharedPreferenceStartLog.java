/*
 * Builds, on demand, the migrateSharedPreference log prefix, starting with the migrator's tag read
 * when invoke runs.
 */
package storage2;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;

public final class MigrateSharedPreferenceStartLog extends Lambda implements Function0<Object> {
    public final StorageMigrator migrator;

    public MigrateSharedPreferenceStartLog(StorageMigrator migrator) {
        super(0);
        this.migrator = migrator;
    }

    @Override
    public final Object invoke() {
        return migrator.tag + " migrateSharedPreference() : ";
    }
}
