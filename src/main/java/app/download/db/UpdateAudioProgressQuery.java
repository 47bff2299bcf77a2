package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Records the bytes received, the total and the percentage (binds 1-3) for one content id (bind 4).
 */
public final class UpdateAudioProgressQuery extends SharedSQLiteStatement {
    public UpdateAudioProgressQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE downloaded_audio SET downloadedBytes = ?, totalDownloadBytes = ?, percentDownloaded = ? WHERE contentId = ?";
    }
}
