/*
 * Database operation that deletes the rows of the actions table that match the stored where
 * clause. It returns the number of rows deleted, and a null clause deletes every row.
 */
package app.database.operations;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseOperation;

public final class DeleteActionsOperation extends DatabaseOperation
{
    public final String whereClause;

    public DeleteActionsOperation(final String whereClause) {
        super(2);
        this.whereClause = whereClause;
    }
    
    @Override
    public final long execute(final SQLiteDatabase sqLiteDatabase) {
        return sqLiteDatabase.delete("actions", this.whereClause, (String[])null);
    }
}
