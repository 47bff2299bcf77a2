// Stands in for the MoEngage core's feature switches (core module, not served): the features a remote
// config turns on; the stand-in's config turns none on.
package com.moengage.core.manager.logging;

import android.content.Context;

import com.moengage.core.manager.config.ConfigSnapshot;

public class FeatureManager {
    public static final Companion Companion = new Companion();
    private static final FeatureManager instance = new FeatureManager();

    public static final class Companion {
        public FeatureManager getInstance() {
            return instance;
        }
    }

    public void applyConfig(Context context, ConfigSnapshot config) {
        android.util.Log.d("MoEngage", "FeatureManager applyConfig() : no features to apply");
    }
}
