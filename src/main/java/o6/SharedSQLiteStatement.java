package o6;

import androidx.room.RoomDatabase;

/**
 * Room's SharedSQLiteStatement under the package the download store's statements import.
 */
public abstract class SharedSQLiteStatement extends androidx.room.SharedSQLiteStatement {
    public SharedSQLiteStatement(RoomDatabase database) {
        super(database);
    }
}
