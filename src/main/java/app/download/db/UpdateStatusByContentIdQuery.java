/*
 * Reusable Room statement that updates downloadStatus on rows matching one contentId; the new
 * status binds at index 1 and the contentId at index 2.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateStatusByContentIdQuery extends SharedSQLiteStatement {
    public UpdateStatusByContentIdQuery(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "update download_queue set downloadStatus=(?) where contentId = (?)";
    }
}
