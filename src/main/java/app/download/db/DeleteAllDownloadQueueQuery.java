/*
 * Reusable Room statement, with no parameters, that removes every row of the download_queue table.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllDownloadQueueQuery extends SharedSQLiteStatement {
    public DeleteAllDownloadQueueQuery(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "Delete from download_queue";
    }
}
