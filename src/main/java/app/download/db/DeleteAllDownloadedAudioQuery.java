/*
 * Supplies Room with a reusable SQL statement that deletes every row of downloaded_audio and takes
 * no arguments to bind.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllDownloadedAudioQuery extends SharedSQLiteStatement {
    public DeleteAllDownloadedAudioQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "Delete from downloaded_audio";
    }
}
