/*
 * Reusable Room statement that updates downloadStatus on every row of one contentType; index 1
 * takes the new status and index 2 the type.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateStatusByContentTypeQuery extends SharedSQLiteStatement {
    public UpdateStatusByContentTypeQuery(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "update download_queue set downloadStatus=(?) where contentType=(?)";
    }
}
