package com.ixtania.myplay.activity.util;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Utility class to get the Glide request manager.
 */
public final class GlideHelper {

    /**
     * The cast relies on Glide's generated module returning a GlideRequests for this context.
     */
    public static GlideRequests getRequestManager(Context context) {
        return (GlideRequests) Glide.with(context);
    }

}
