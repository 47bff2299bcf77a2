/*
 * Reusable Room statement, with no parameters, that sets downloadStatus to 5 on every
 * download_queue row, whatever its current status.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetAllStatusToFiveQuery extends SharedSQLiteStatement {
    public SetAllStatusToFiveQuery(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "update download_queue set downloadStatus=5";
    }
}
