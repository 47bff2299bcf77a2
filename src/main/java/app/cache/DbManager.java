/*
 * Process-wide entry point to the cache database: init must run once before getInstance returns
 * anything but null, and building the instance loads the schema and opens the database. execute
 * and query hold the manager's monitor while they delegate to the helper.
 */
package app.cache;

import android.content.Context;

import app.cache.operation.CursorHandler;
import app.cache.operation.DbOperation;

public final class DbManager {
    private static DbManager instance = null;
    private DbHelper helper;

    private DbManager(Context context) {
        this.helper = new DbHelper(context, new DbSchema(context));
        this.helper.openDatabase();
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new DbManager(context);
        }
    }

    public static DbManager getInstance() {
        return instance;
    }

    public long execute(DbOperation operation) {
        long execute;
        synchronized (this) {
            execute = this.helper.execute(operation);
        }
        return execute;
    }

    public void query(String sqlQuery, CursorHandler ch) {
        synchronized (this) {
            this.helper.query(sqlQuery, ch);
        }
    }
}
