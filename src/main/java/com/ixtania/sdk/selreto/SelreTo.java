/*
 * Static entry points that create the shared SelreToManager once and attach the host's item click
 * listener to it.
 */
package com.ixtania.sdk.selreto;

import android.content.Context;

import app.brand.hub.SelreToManager;

public class SelreTo {

    /**
     * SelreTo Initialization
     */
    public static void initialize(Context context, String key, String token, String storeId, String serviceId) {
        // Only the first call builds the manager; later calls with other keys, tokens or ids are
        // ignored.
        if (SelreToManager.instance == null) {
            SelreToManager selreToManager = new SelreToManager(context, key, token, storeId, serviceId);
            SelreToManager.instance = selreToManager;
        }
    }

    public static void setSelreToItemClickListener(OnSelreToItemClickListener listener) {
        SelreToManager manager = SelreToManager.instance;
        // Before initialize has run there is no manager, so the listener is silently not stored.
        if (manager != null) {
            manager.clickListener = listener;
        }
    }
}
