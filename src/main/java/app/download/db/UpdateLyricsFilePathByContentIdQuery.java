/*
 * Supplies Room with a reusable statement that writes lyricsFilePath, bound at index 1, into every
 * downloaded_audio row whose contentId matches index 2.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateLyricsFilePathByContentIdQuery extends SharedSQLiteStatement {
    public UpdateLyricsFilePathByContentIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE downloaded_audio SET lyricsFilePath = ? WHERE contentId =?";
    }
}
