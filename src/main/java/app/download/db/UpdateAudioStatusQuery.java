package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Sets the download status (bind 1) of the rows of one content id (bind 2).
 */
public final class UpdateAudioStatusQuery extends SharedSQLiteStatement {
    public UpdateAudioStatusQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE downloaded_audio SET downloadStatus = ? WHERE contentId = ?";
    }
}
