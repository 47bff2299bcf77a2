package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Sets the selection flag (bind 1, 1 or 0) of the rows downloaded from one URL (bind 2).
 */
public final class UpdateAudioFlagByDownloadUrlQuery extends SharedSQLiteStatement {
    public UpdateAudioFlagByDownloadUrlQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE downloaded_audio SET isSelected = ?1 WHERE downloadUrl = ?2";
    }
}
