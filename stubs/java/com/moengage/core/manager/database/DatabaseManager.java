// Stands in for the MoEngage core's database (core module, not served): the SDK's database on the
// device (the inbox's messages) is emptied.
package com.moengage.core.manager.database;

import android.content.Context;

public class DatabaseManager {
    private final Context context;

    private DatabaseManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DatabaseManager getInstance(Context context) {
        return new DatabaseManager(context);
    }

    public void clearDatabase() {
        context.deleteDatabase("moe_inbox");
    }
}
