/*
 * Supplies Room with a reusable statement that deletes every downloaded_audio row whose contentId
 * equals the single argument bound at index 1.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDownloadedAudioByContentIdQuery extends SharedSQLiteStatement {
    public DeleteDownloadedAudioByContentIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "Delete from downloaded_audio WHERE contentId =(?)";
    }
}
