/*
 * Builds the datapoints content URI from the context's authority. The path is the literal
 * "datapoints", and the columns come from DataPointColumns.
 */
package com.moengage.core.internal.storage.database.table;

import android.content.Context;
import android.net.Uri;

public final class DataPointsTable implements DataPointColumns {

    public static Uri getContentUri(Context context) {
        return Uri
                .parse("content://" + com.moengage.core.internal.storage.database.ContentAuthority
                        .getAuthority(context) + "/" + "datapoints");
    }

}
