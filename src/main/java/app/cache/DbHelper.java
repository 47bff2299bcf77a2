/*
 * Runs the app's SQLite cache database on top of SQLiteOpenHelper, taking its file name, version
 * and SQL statements from a DbSchema. Creating the file runs the schema's create statements, and
 * an upgrade runs only the statements tagged newer than the old version. Each operation or query
 * opens a handle, does its work and closes the handle again, so no connection outlives a call.
 * Calls take this object's monitor and then the private lock, in that order; Exceptions are logged
 * and swallowed, while Errors are rethrown after closing.
 */
package app.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Iterator;

import app.cache.operation.CursorHandler;
import app.cache.operation.DbOperation;
import app.log.ErrorLogger;

final class DbHelper extends SQLiteOpenHelper {
    /**
     * Second monitor, held around every open and close of a handle; execute and query take it only
     * after this object's monitor.
     */
    private Object lock;
    private DbSchema schema;

    DbHelper(Context context, DbSchema schema) {
        // SQLiteOpenHelper compares the schema's version with the version stored in the file to
        // choose onCreate or onUpgrade; the null factory keeps default cursors.
        super(context, schema.getName(), null, schema.getVersion());
        this.schema = schema;
        lock = new Object();
    }

    long execute(DbOperation operation) {
        synchronized (this) {
            return executeOperation(operation);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A failing statement is logged and the loop goes on with the next one, so later
        // statements are still attempted.
        Iterator queries = this.schema.getCreateQueries().iterator();
        while (queries.hasNext()) {
            try {
                db.execSQL((String) queries.next());
            } catch (Exception e) {
                ErrorLogger.getInstance().log(e);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: with oldVersion 2 and upgrade statements tagged 1, 3 and 4, only those tagged 3
        // and 4 run, in schema order.
        if (oldVersion < newVersion) {
            Iterator queries = this.schema.getUpgradeQueries(oldVersion).iterator();
            while (queries.hasNext()) {
                try {
                    db.execSQL((String) queries.next());
                } catch (Exception e) {
                    ErrorLogger.getInstance().log(e);
                }
            }
        }
    }

    /**
     * Asking for a writable handle makes SQLiteOpenHelper create or upgrade the file now, at
     * startup, rather than on the first operation; the handle is then closed.
     */
    void openDatabase() {
        synchronized (this.lock) {
            SQLiteDatabase db = null;
            try {
                db = getWritableDatabase();
                SQLiteDatabase access = getWritableDatabase();
                access.getVersion();
                if (db != null) {
                    db.close();
                }
            } catch (SQLiteException sqlEx) {
                ErrorLogger.getInstance().log(sqlEx);
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
                ErrorLogger.getInstance().log(e);
                if (db != null) {
                    db.close();
                }
            } catch (Throwable th) {
                if (db != null) {
                    db.close();
                }
                throw th;
            }
        }
    }

    /**
     * Returns the operation's own result, or -1 after any logged Exception; for an insert, -1 is
     * the same value SQLiteDatabase reports for a failed row.
     */
    private long executeOperation(DbOperation operation) {
        synchronized (this.lock) {
            SQLiteDatabase db = null;
            try {
                db = getWritableDatabase();
                long result = operation.execute(db);
                if (db != null) {
                    db.close();
                }
                return result;
            } catch (SQLiteException sqlEx) {
                ErrorLogger.getInstance().log(sqlEx);
                if (db != null) {
                    db.close();
                }
                return -1;
            } catch (Exception e) {
                ErrorLogger.getInstance().log(e);
                if (db != null) {
                    db.close();
                }
                return -1;
            } catch (Throwable th) {
                if (db != null) {
                    db.close();
                }
                throw th;
            }
        }
    }

    /**
     * The cursor lives only during ch.handle and is closed right after it, so a handler must copy
     * out any data it needs before returning.
     */
    void query(String sql, CursorHandler ch) {
        synchronized (this) {
            synchronized (this.lock) {
                Cursor cursor = null;
                SQLiteDatabase db = null;
                try {
                    db = getReadableDatabase();
                    cursor = db.rawQuery(sql, null);
                    ch.handle(cursor);
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (db != null) {
                        db.close();
                    }
                } catch (SQLiteException sqlEx) {
                    ErrorLogger.getInstance().log(sqlEx);
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (db != null) {
                        db.close();
                    }
                } catch (Exception e) {
                    ErrorLogger.getInstance().log(e);
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (db != null) {
                        db.close();
                    }
                } catch (Throwable th) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (db != null) {
                        db.close();
                    }
                    throw th;
                }
            }
        }
    }
}
