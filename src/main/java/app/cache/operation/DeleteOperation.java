/*
 * Deletes the rows of one table that match a raw where clause, with no bound arguments; a null
 * clause removes every row, and the result is the count of rows deleted.
 */
package app.cache.operation;

import android.database.sqlite.SQLiteDatabase;

public class DeleteOperation extends DbOperation {
    private String table;
    private String whereClause;

    public DeleteOperation(String table, String whereClause) {
        this.table = table;
        this.whereClause = whereClause;
    }

    @Override
    public long execute(SQLiteDatabase database) {
        return  database.delete(this.table, this.whereClause, null);
    }
}
