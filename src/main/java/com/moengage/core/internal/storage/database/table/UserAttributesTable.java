/*
 * Names the user attributes table and its columns, and builds the table's content URI from the
 * provider authority the context yields.
 */
package com.moengage.core.internal.storage.database.table;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

public final class UserAttributesTable {

    /**
     * Table columns.
     */
    public interface Columns {
        String TABLE_NAME = "userattributes";

        /**
         * unique internal id
         */
        String ID = BaseColumns._ID;

        /**
         * attribute name
         */
        String ATTRIBUTE_NAME = "attribute_name";

        /**
         * attribute value String attribute value
         */
        String ATTRIBUTE_VALUE = "attribute_value";
    }

    /**
     * Projection of three columns: id at index 0, attribute_name at 1 and attribute_value at 2.
     */
    public static final String[] columns =
            {Columns.ID, Columns.ATTRIBUTE_NAME, Columns.ATTRIBUTE_VALUE};

    public static Uri getContentUri(Context context) {
        return Uri
                .parse("content://" + com.moengage.core.internal.storage.database.ContentAuthority
                        .getAuthority(context) + "/" + Columns.TABLE_NAME);
    }

}
