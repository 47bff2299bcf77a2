/*
 * Gives Room a reusable compiled statement that removes every row from the requests table, since
 * the DELETE has no WHERE clause.
 */
package app.download3;

import com.ixtania.fetch2.database.DownloadDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAllRequestsQuery extends SharedSQLiteStatement {
    public DeleteAllRequestsQuery(DownloadDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM requests";
    }
}
