/*
 * Database operation that writes its values into the rows of the users table that match the where
 * clause. It returns the number of rows changed, widened to long.
 */
package app.database.operations;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseOperation;

public final class UpdateUsersOperation extends DatabaseOperation
{
    public final String table;
    public final ContentValues values;
    public final String whereClause;

    public UpdateUsersOperation(final String whereClause) {
        super(2);
        this.table = "users";
        // The values start empty, and only the columns put into them before execute are changed.
        this.values = new ContentValues();
        // A null where clause makes the update apply to every row.
        this.whereClause = whereClause;
    }
    
    @Override
    public final long execute(final SQLiteDatabase sqLiteDatabase) {
        return (long)sqLiteDatabase.update(this.table, this.values, this.whereClause, (String[])null);
    }
}
