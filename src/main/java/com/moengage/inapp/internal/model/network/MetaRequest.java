package com.moengage.inapp.internal.model.network;

import com.moengage.core.manager.utils.JsonBuilder;

/** The in-app campaigns' meta request: the user, the SDK and platform, the app and the default query parameters. */
public class MetaRequest {
    public final String uniqueId;
    public final int sdkVersion;
    public final String platform;
    public final String appId;
    public final JsonBuilder defaultParams;

    public MetaRequest(String uniqueId, int sdkVersion, String platform, String appId, JsonBuilder defaultParams) {
        this.uniqueId = uniqueId;
        this.sdkVersion = sdkVersion;
        this.platform = platform;
        this.appId = appId;
        this.defaultParams = defaultParams;
    }
}
