/*
 * Reusable Room statement deleting the download_queue row whose qId equals the value bound at
 * index 1.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByQIdQuery extends SharedSQLiteStatement {
    public DeleteByQIdQuery(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "Delete from download_queue WHERE qId =(?)";
    }
}
