package database;

import android.database.sqlite.SQLiteDatabase;

/**
 * One write DatabaseHelper.executeWrite runs on the open database; execute returns the row id or
 * the count of rows changed.
 */
public abstract class DatabaseOperation {
    public final int type;

    protected DatabaseOperation(int type) {
        this.type = type;
    }

    public abstract long execute(SQLiteDatabase db);
}
