// Stands in for the MoEngage core's parsed API result (core module, not served): success and the
// answer's JSON and the HTTP status (-1 when no answer came).
package com.moengage.core.manager.rest;

import org.json.JSONObject;

public class ApiResult {
    public final boolean isSuccess;
    public final JSONObject data;
    public final int responseCode;

    public ApiResult(boolean isSuccess, JSONObject data, int responseCode) {
        this.isSuccess = isSuccess;
        this.data = data;
        this.responseCode = responseCode;
    }
}
