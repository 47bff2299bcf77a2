package com.moengage.core.internal.storage.database;

import android.content.Context;

/**
 * Authority of the SDK's content provider, from which each table builds its content URI; it is
 * scoped to the app's package so two apps carrying the SDK do not clash.
 */
public final class ContentAuthority {
    private ContentAuthority() {
    }

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".moengage.provider";
    }
}
