/*
 * Supplies Room with a reusable statement that writes parentThumbnailPath, bound at index 1, into
 * every downloaded_audio row sharing the parentId bound at index 2.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateParentThumbnailPathByParentIdQuery extends SharedSQLiteStatement {
    public UpdateParentThumbnailPathByParentIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE downloaded_audio SET parentThumbnailPath = ? WHERE parentId =?";
    }
}
