/*
 * Builds one row through chained put calls, each returning this, and inserts it into a table. The
 * result is the new row ID or -1 on failure; if no values were put, the null nullColumnHack makes
 * the insert fail.
 */
package app.cache.operation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class InsertOperation extends DbOperation {
    private ContentValues values;
    private String table;

    public InsertOperation(String table) {
        this.table = table;
        this.values = new ContentValues();
    }

    @Override
    public long execute(SQLiteDatabase db) {
        return db.insert(this.table, null, this.values);
    }

    public InsertOperation putInt(String key, int value) {
        this.values.put(key, Integer.valueOf(value));
        return this;
    }

    public InsertOperation putLong(String key, long value) {
        this.values.put(key, Long.valueOf(value));
        return this;
    }

    public InsertOperation putString(String key, String value) {
        this.values.put(key, value);
        return this;
    }
}
