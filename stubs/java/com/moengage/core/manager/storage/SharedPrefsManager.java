// Stands in for the MoEngage core's SDK state store (core module, not served): the stand-in SDK is
// always enabled.
package com.moengage.core.manager.storage;

import android.content.Context;

import com.moengage.core.SdkConfig;
import com.moengage.core.model.FeatureStatus;

public class SharedPrefsManager {
    public static final SharedPrefsManager instance = new SharedPrefsManager();

    public SdkInfo getSdkInfo(Context context, SdkConfig config) {
        return new SdkInfo(new FeatureStatus(true));
    }

    public static final class SdkInfo {
        private final FeatureStatus featureStatus;

        SdkInfo(FeatureStatus featureStatus) {
            this.featureStatus = featureStatus;
        }

        public FeatureStatus getFeatureStatus() {
            return featureStatus;
        }
    }
}
