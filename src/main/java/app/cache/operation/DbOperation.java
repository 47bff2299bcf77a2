/*
 * One unit of database work whose long result reaches the caller.
 */
package app.cache.operation;

import android.database.sqlite.SQLiteDatabase;

public abstract class DbOperation {
    public abstract long execute(SQLiteDatabase database);
}
