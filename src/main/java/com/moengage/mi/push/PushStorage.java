/*
 * Reads and writes Mi push state. The token and the push service name are stored as
 * ConfigurationProvider strings under fixed keys. Feature status is read from the SdkInfo that
 * SharedPrefsManager keeps for the given SdkConfig. TokenHandler uses this class to compare and
 * save tokens.
 */
package com.moengage.mi.push;

import android.content.Context;

import com.moengage.core.ConfigurationProvider;
import com.moengage.core.SdkConfig;
import com.moengage.core.manager.storage.SharedPrefsManager;
import com.moengage.core.model.FeatureStatus;

public final class PushStorage {
    private final Context context;
    private final SdkConfig sdkConfig;

    public PushStorage(Context context, SdkConfig sdkConfig) {
        this.context = context;
        this.sdkConfig = sdkConfig;
    }

    public final FeatureStatus getStorage() {
        return SharedPrefsManager.instance.getSdkInfo(this.context, this.sdkConfig).getFeatureStatus();
    }

    public final String getPushToken() {
        // Returns an empty string when no token has been saved, and TokenChangeChecker treats that
        // as a changed token.
        String string = ConfigurationProvider.getInstance(this.context).getString("mi_push_token", "");
        return string;
    }

    public final void setPushToken(String pushToken) {
        ConfigurationProvider.getInstance(this.context).putString("mi_push_token", pushToken);
    }

    public final void setPushService(String serviceName) {
        ConfigurationProvider.getInstance(this.context).putString("push_service", serviceName);
    }
}
