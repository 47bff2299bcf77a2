package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Records the player download id (bind 1), status (bind 3) and file path (bind 4) of one content id (bind 2).
 */
public final class UpdateDownloadInfoQuery extends SharedSQLiteStatement {
    public UpdateDownloadInfoQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE downloaded_audio SET downloadManagerExoPlayerId = ?1, downloadStatus = ?3, downloadedFilePath = ?4 WHERE contentId = ?2";
    }
}
