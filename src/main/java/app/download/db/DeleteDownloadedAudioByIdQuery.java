/*
 * Supplies Room with a reusable statement that deletes the downloaded_audio rows whose aId equals
 * the single argument bound at index 1.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDownloadedAudioByIdQuery extends SharedSQLiteStatement {
    public DeleteDownloadedAudioByIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "Delete from downloaded_audio WHERE aId =(?)";
    }
}
