/*
 * Reusable Room statement deleting download_queue rows whose contentType matches either of two
 * values, bound at indices 1 and 2.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByContentTypesQuery extends SharedSQLiteStatement {
    public DeleteByContentTypesQuery(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "Delete from download_queue WHERE contentType=(?) OR contentType=(?)";
    }
}
