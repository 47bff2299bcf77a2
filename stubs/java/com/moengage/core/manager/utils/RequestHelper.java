// Stands in for the MoEngage core's request helper (core module, not served): MoEngage's servers are
// not rebuilt, so the SDK's calls go to the backend setting, under /moe/.
package com.moengage.core.manager.utils;

import android.net.Uri;

import app.constants.AppConstants;

import com.moengage.core.manager.rest.NetworkRequest;

public final class RequestHelper {
    private RequestHelper() {
    }

    public static Uri.Builder getBaseUriBuilder() {
        return Uri.parse(AppConstants.INSTANCE.getBackend()).buildUpon().appendEncodedPath("moe");
    }

    public static NetworkRequest createRequest(Uri uri, NetworkRequest.HttpMethod method, String appId) {
        return new NetworkRequest(uri, method, appId);
    }
}
