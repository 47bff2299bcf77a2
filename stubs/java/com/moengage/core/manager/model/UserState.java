// Stands in for the MoEngage core's user state for API requests (core module, not served): the
// user's unique id, the SDK version, the platform, the app id and the default query parameters.
package com.moengage.core.manager.model;

import com.moengage.core.manager.utils.JsonBuilder;

public class UserState {
    public final String uniqueId;
    public final int sdkVersion;
    public final String platform;
    public final String appId;
    public final JsonBuilder defaultParams;

    public UserState(String uniqueId, int sdkVersion, String platform, String appId, JsonBuilder defaultParams) {
        this.uniqueId = uniqueId;
        this.sdkVersion = sdkVersion;
        this.platform = platform;
        this.appId = appId;
        this.defaultParams = defaultParams;
    }
}
