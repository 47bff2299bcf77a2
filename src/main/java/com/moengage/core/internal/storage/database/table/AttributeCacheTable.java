/*
 * Names the attribute cache table and its columns, and builds the table's content URI from the
 * provider authority the context yields.
 */
package com.moengage.core.internal.storage.database.table;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

public final class AttributeCacheTable {

    /**
     * Table columns.
     */
    public interface Columns {
        String TABLE_NAME = "attributecache";

        /**
         * row id
         */
        String ID = BaseColumns._ID;

        /**
         * attribute name
         */
        String ATTRIBUTE_NAME = "name";

        /**
         * attribute value
         */
        String ATTRIBUTE_VALUE = "value";

        /**
         * last tracked time
         */
        String LAST_TRACKED_TIME = "last_tracked_time";

        /**
         * datatype
         */
        String ATTRIBUTE_DATATYPE = "datatype";
    }

    /**
     * Cursor indexes from this projection follow this order. For example, the value column is
     * index 2 and datatype is index 4.
     */
    public static final String[] columns = {Columns.ID, Columns.ATTRIBUTE_NAME,
            Columns.ATTRIBUTE_VALUE, Columns.LAST_TRACKED_TIME, Columns.ATTRIBUTE_DATATYPE};

    public static Uri getContentUri(Context context) {
        return Uri.parse(
                "content://" + com.moengage.core.internal.storage.database.ContentAuthority.getAuthority(context)
                        + "/" + Columns.TABLE_NAME);
    }

}
