package p6;

import androidx.room.migration.Migration;

/**
 * Room's Migration under the short name the migrations extend: a step from one schema version to
 * the next, applied by migrate(SupportSQLiteDatabase).
 */
public abstract class a_2 extends Migration {
    public a_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
