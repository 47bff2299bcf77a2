// Stands in for the MoEngage core's module data cleaner (core module, not served): the modules' kept
// values (the Mi push token, the push service) are dropped.
package com.moengage.core.manager.cleanup;

import android.content.Context;

public class DataCleaner {
    private static final DataCleaner instance = new DataCleaner();

    public static DataCleaner getInstance() {
        return instance;
    }

    public void clearData(Context context) {
        context.getApplicationContext().getSharedPreferences("moe_configuration", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
