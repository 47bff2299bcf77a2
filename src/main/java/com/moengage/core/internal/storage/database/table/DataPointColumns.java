/*
 * Package-private column names for data points, which DataPointsTable inherits by implementing it.
 * The projection order is id, gtime, details.
 */
package com.moengage.core.internal.storage.database.table;

import android.provider.BaseColumns;

/**
 * Internal Interface for data point columns.
 *
 */
interface DataPointColumns {

    String COLUMN_NAME_INTERNAL_ID  = BaseColumns._ID;
    String COLUMN_NAME_TIME         = "gtime";
    String COLUMN_NAME_DETAILS      = "details";

    String[] columns = {COLUMN_NAME_INTERNAL_ID, COLUMN_NAME_TIME, COLUMN_NAME_DETAILS };
}
