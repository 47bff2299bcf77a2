/*
 * Names the batch data table and its two columns, and builds its content URI from the authority
 * the context yields.
 */
package com.moengage.core.internal.storage.database.table;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

public final class BatchDataTable {

    /**
     * Projection order: row id at index 0, batch_data at index 1.
     */
    public static final String[] columns = {Columns.ID, Columns.BATCH_DATA};

    public interface Columns {
        String TABLE_NAME = "batchdata";

        String ID = BaseColumns._ID;
        String BATCH_DATA = "batch_data";

    }

    public static Uri getContentUri(Context context) {
        return Uri
                .parse("content://" + com.moengage.core.internal.storage.database.ContentAuthority
                        .getAuthority(context) + "/" + Columns.TABLE_NAME);
    }

}
