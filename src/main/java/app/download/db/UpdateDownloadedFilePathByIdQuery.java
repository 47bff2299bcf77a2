package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Sets the file path (bind 2) of the row with this aId (bind 1).
 */
public final class UpdateDownloadedFilePathByIdQuery extends SharedSQLiteStatement {
    public UpdateDownloadedFilePathByIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE downloaded_audio SET downloadedFilePath = ?2 WHERE aId = ?1";
    }
}
