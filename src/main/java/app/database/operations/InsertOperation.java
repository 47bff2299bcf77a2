/*
 * Database operation that inserts one row into the named table and returns the new row id, or -1
 * if the insert fails.
 */
package app.database.operations;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseOperation;

public final class InsertOperation extends DatabaseOperation
{
    public final String table;
    public final ContentValues values;

    public InsertOperation(final String table) {
        super(2);
        this.table = table;
        // The values start empty, and the inserted row holds whatever is put into them before
        // execute runs.
        this.values = new ContentValues();
    }
    
    @Override
    public final long execute(final SQLiteDatabase sqLiteDatabase) {
        return sqLiteDatabase.insert(this.table, (String)null, this.values);
    }
}
