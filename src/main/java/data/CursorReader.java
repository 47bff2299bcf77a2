package data;

import android.database.Cursor;

/**
 * Reads the rows of a query (DatabaseHelper.query hands it the open cursor and closes it after).
 */
public abstract class CursorReader {

    public abstract void readCursor(Cursor cursor);

    public void read(Cursor cursor) {
        readCursor(cursor);
    }
}
