/*
 * Builds, on demand, a migrateSharedPreference log prefix led by the migrator's tag, read at
 * invoke time.
 */
package storage2;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;

public final class MigrateSharedPreferencePrefixLog extends Lambda implements Function0<Object> {
    public final StorageMigrator migrator;

    public MigrateSharedPreferencePrefixLog(StorageMigrator migrator) {
        super(0);
        this.migrator = migrator;
    }

    @Override
    public final Object invoke() {
        return migrator.tag + " migrateSharedPreference():";
    }
}
