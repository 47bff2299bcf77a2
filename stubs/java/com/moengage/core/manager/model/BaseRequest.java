// Stands in for MoEngage's base API request (MoEngage Android SDK, not served; its servers are not
// rebuilt): only the copy constructor the real-time trigger requests (SyncRequest, UisRequest)
// call.
package com.moengage.core.manager.model;

public class BaseRequest {

    public BaseRequest(BaseRequest request) {
    }
}
