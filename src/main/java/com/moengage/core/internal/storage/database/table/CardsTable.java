package com.moengage.core.internal.storage.database.table;

import android.content.Context;
import android.net.Uri;

/**
 * Exposes only the table name and its content URI.
 */
public final class CardsTable {

    public interface Columns {
        String TABLE_NAME = "cards";
    }


    /**
     * URI is content, the per-app authority, then the table name.
     */
    public static Uri getContentUri(Context context) {
        return Uri
                .parse("content://" + com.moengage.core.internal.storage.database.ContentAuthority
                        .getAuthority(context) + "/" + Columns.TABLE_NAME);
    }

}
