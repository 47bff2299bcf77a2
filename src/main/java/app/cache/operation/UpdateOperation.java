/*
 * Sets column values, collected through chained put calls, on the rows of one table that match a
 * raw where clause, and returns the number of rows changed. The key argument is that where clause,
 * and a ContentValues passed to the three-argument constructor is kept and filled in place.
 */
package app.cache.operation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class UpdateOperation extends DbOperation {
    private ContentValues values;
    private String table;
    private String whereClause;

    public UpdateOperation(String table, String key) {
        this(table, key, new ContentValues());
    }

    public UpdateOperation(String table, String key, ContentValues values) {
        this.table = table;
        this.whereClause = key;
        this.values = values;
    }

    @Override
    public long execute(SQLiteDatabase database) {
        return database.update(this.table, this.values, this.whereClause, null);
    }

    public UpdateOperation putInt(String key, int value) {
        this.values.put(key, Integer.valueOf(value));
        return this;
    }

    public UpdateOperation putString(String key, String value) {
        this.values.put(key, value);
        return this;
    }
}
