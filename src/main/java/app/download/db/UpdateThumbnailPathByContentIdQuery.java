/*
 * Supplies Room with a reusable statement that writes thumbnailPath, bound at index 1, into every
 * downloaded_audio row whose contentId matches index 2.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateThumbnailPathByContentIdQuery extends SharedSQLiteStatement {
    public UpdateThumbnailPathByContentIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE downloaded_audio SET thumbnailPath = ? WHERE contentId =?";
    }
}
