package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes every downloaded item under one parent id.
 */
public final class DeleteDownloadedAudioByParentIdQuery extends SharedSQLiteStatement {
    public DeleteDownloadedAudioByParentIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM downloaded_audio WHERE parentId = ?";
    }
}
