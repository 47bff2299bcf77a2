/*
 * Lists the message table's columns by literal name and builds its content URI with the path
 * "messages". MessageColumns adds no members.
 */
package com.moengage.core.internal.storage.database.table;

import android.content.Context;
import android.net.Uri;

public final class MessagesTable implements MessageColumns {

    /**
     * Projection order: _id, gtime, msg, msgclicked, msgttl at indexes 0 to 4.
     */
    public static final String[] columns = {"_id", "gtime", "msg", "msgclicked", "msgttl"};

    public static Uri getContentUri(Context context) {
        return Uri
                .parse("content://" + com.moengage.core.internal.storage.database.ContentAuthority
                        .getAuthority(context) + "/" + "messages");
    }

}
