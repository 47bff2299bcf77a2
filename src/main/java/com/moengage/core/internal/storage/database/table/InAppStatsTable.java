/*
 * Builds the content URI for the in-app stats table from the context's authority, using the
 * literal path "inappstats".
 */
package com.moengage.core.internal.storage.database.table;

import android.content.Context;
import android.net.Uri;

public final class InAppStatsTable {

    public static Uri getContentUri(Context context) {
        return Uri
                .parse("content://" + com.moengage.core.internal.storage.database.ContentAuthority
                        .getAuthority(context) + "/" + "inappstats");
    }
}
