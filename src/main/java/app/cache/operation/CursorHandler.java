/*
 * Callback that reads a query's cursor before DbHelper closes it.
 */
package app.cache.operation;

import android.database.Cursor;

public abstract class CursorHandler {
    public abstract void handle(Cursor cursor);
}
