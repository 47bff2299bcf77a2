package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Marks (1) or unmarks (0) a downloaded item as favourite (bind 1) by content id (bind 2).
 */
public final class UpdateAudioFavoriteQuery extends SharedSQLiteStatement {
    public UpdateAudioFavoriteQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE downloaded_audio SET isFavorite = ? WHERE contentId = ?";
    }
}
