/*
 * Supplies Room with a reusable statement that sets playableUrl at index 1 and downloadUrl at
 * index 2 on the downloaded_audio row whose aId is bound at index 3.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateDownloadUrlsByIdQuery extends SharedSQLiteStatement {
    public UpdateDownloadUrlsByIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE downloaded_audio SET playableUrl = ?, downloadUrl = ? WHERE aId =?";
    }
}
