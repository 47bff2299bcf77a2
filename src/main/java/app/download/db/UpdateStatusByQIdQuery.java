/*
 * Reusable Room statement that updates downloadStatus on the row with a given qId; index 1 binds
 * the status and index 2 the qId.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateStatusByQIdQuery extends SharedSQLiteStatement {
    public UpdateStatusByQIdQuery(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "update download_queue set downloadStatus=(?) where qId = (?)";
    }
}
