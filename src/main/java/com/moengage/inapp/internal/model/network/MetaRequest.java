package com.moengage.inapp.internal.model.network;

import com.moengage.core.manager.model.UserState;
import com.moengage.core.manager.utils.JsonBuilder;

/** The in-app campaigns' meta request: the user, the SDK and platform, the app and the default query parameters. */
public class MetaRequest {
    public final String uniqueId;
    public final int sdkVersion;
    public final String platform;
    public final String appId;
    public final JsonBuilder defaultParams;

    public MetaRequest(UserState userState) {
        this.uniqueId = userState.uniqueId;
        this.sdkVersion = userState.sdkVersion;
        this.platform = userState.platform;
        this.appId = userState.appId;
        this.defaultParams = userState.defaultParams;
    }
}
