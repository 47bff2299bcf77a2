/*
 * Opens, creates and upgrades the SQLite database described by a DbSchema, and runs reads and
 * writes against it. Each executeWrite or query call opens a connection through SQLiteOpenHelper,
 * runs the caller's work, then closes the connection. It holds both the instance monitor and the
 * shared lock object for that whole span. SQLiteOpenHelper invokes onCreate or onUpgrade while a
 * connection opens, and they run the schema's create or upgrade SQL in list order. Ordinary
 * exceptions are printed and swallowed, so only Errors and other non-Exception throwables reach
 * the caller.
 */
package gamification.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Iterator;

import data.CursorReader;
import database.DatabaseOperation;
import app.logging.Logger2;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public final DbSchema schema;
    /**
     * DatabaseManager holds this lock while it forces the first open, so no executeWrite or query
     * can open a connection at the same time.
     */
    public final Object lock;

    public DatabaseHelper(Context context, DbSchema schema) {
        // When the schema has no name, "ha.db" is written back into the schema as well as used as
        // the file name, so later reads of schema.name see it. The version given here decides
        // whether SQLiteOpenHelper calls onCreate or onUpgrade.
        super(context, schema.name != null ? schema.name : (schema.name = "ha.db"), null, schema.version);
        this.schema = schema;
        lock = new Object();
    }

    /**
     * Returns whatever the operation returns, or -1 when opening or the operation throws an
     * Exception. The connection is closed on every path, so op must not keep db after it returns.
     */
    public final synchronized long executeWrite(DatabaseOperation op) {
        SQLiteDatabase db = null;
        long id = -1;
        synchronized (lock) {
            try {
                db = getWritableDatabase();
                id = op.execute(db);
                if (db != null) db.close();
            } catch (SQLiteException e) {
                Logger2.getInstance();
                e.printStackTrace();
                if (db != null) db.close();
            } catch (Exception e) {
                Logger2.getInstance();
                e.printStackTrace();
                if (db != null) db.close();
            } catch (Throwable th) {
                if (db != null) db.close();
                // Errors are not swallowed: the connection is closed and the throwable is
                // rethrown.
                throw th;
            }
            return id;
        }
    }

    /**
     * Hands the raw-query cursor to reader, then closes the cursor and the connection, so reader
     * must finish with the cursor before it returns. The query takes no bind arguments. If opening
     * or the query fails, reader may never be called, and nothing tells the caller.
     */
    public final synchronized void query(String query, CursorReader reader) {
        synchronized (lock) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = getReadableDatabase();
                cursor = db.rawQuery(query, null);
                reader.read(cursor);
                if (cursor != null) cursor.close();
                if (db != null) db.close();
            } catch (SQLiteException e) {
                Logger2.getInstance();
                e.printStackTrace();
                if (cursor != null) cursor.close();
                if (db != null) db.close();
            } catch (Exception e) {
                Logger2.getInstance();
                e.printStackTrace();
                if (cursor != null) cursor.close();
                if (db != null) db.close();
            } catch (Throwable th) {
                if (cursor != null) cursor.close();
                if (db != null) db.close();
                throw th;
            }
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        DbSchema schema = this.schema;
        // Only the SQL text is collected, in the order the entries were listed in the schema JSON.
        ArrayList<String> queries = new ArrayList<>();
        Iterator<QueryEntry> iter = schema.createQueries.iterator();
        while (iter.hasNext()) {
            queries.add(iter.next().sql);
        }
        Iterator<String> iterator = queries.iterator();
        while (iterator.hasNext()) {
            String sql = iterator.next();
            // Each statement runs on its own: one that throws is printed and skipped, and later
            // ones still run, so a failed statement can leave a partial schema.
            try {
                db.execSQL(sql);
            } catch (Exception e) {
                Logger2.getInstance();
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade or an equal version runs nothing.
        if (oldVersion < newVersion) {
            DbSchema schema = this.schema;
            ArrayList<String> queries = new ArrayList<>();
            Iterator<QueryEntry> iterator = schema.upgradeQueries.iterator();
            while (iterator.hasNext()) {
                QueryEntry entry = iterator.next();
                // Runs every entry newer than the stored version, with no upper bound from
                // newVersion. Example: upgrading from 2 with entries of minVersion 1, 2 and 3 runs
                // only the minVersion 3 entry.
                if (entry.minVersion > oldVersion) {
                    queries.add(entry.sql);
                }
            }
            Iterator<String> iterator2 = queries.iterator();
            while (iterator2.hasNext()) {
                String sql = iterator2.next();
                try {
                    db.execSQL(sql);
                } catch (Exception e) {
                    Logger2.getInstance();
                    e.printStackTrace();
                }
            }
        }
    }
}
