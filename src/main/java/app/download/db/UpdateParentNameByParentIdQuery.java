package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Renames the parent (bind 2) of every row under one parent id (bind 1).
 */
public final class UpdateParentNameByParentIdQuery extends SharedSQLiteStatement {
    public UpdateParentNameByParentIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE downloaded_audio SET pName = ?2 WHERE parentId = ?1";
    }
}
