/*
 * Builds the schema from the bundled JSON asset and wraps it in a helper. It then opens the
 * database once during construction, so any create or upgrade happens at that point rather than on
 * the first write. Writes go through executeWrite, which adds the manager's own monitor on top of
 * the helper's locking.
 */
package gamification.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import database.DatabaseOperation;
import app.logging.Logger2;

public final class DatabaseManager {
    public static DatabaseManager instance;
    public final DatabaseHelper helper;

    public DatabaseManager(Context context) {
        DbSchema schema = new DbSchema(context);
        this.helper = new DatabaseHelper(context, schema);
        synchronized (helper.lock) {
            SQLiteDatabase db = null;
            try {
                // Opening the writable database is what makes SQLiteOpenHelper run onCreate or
                // onUpgrade. Doing it under helper.lock keeps a concurrent helper call from
                // opening at the same time.
                db = helper.getWritableDatabase();
                helper.getWritableDatabase().getVersion();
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
                throw th;
            }
        }
    }

    public final synchronized long executeWrite(DatabaseOperation op) {
        return helper.executeWrite(op);
    }
}
