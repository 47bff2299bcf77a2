// Stands in for the MoEngage core's parsed API result (core module, not served): success and the
// answer's JSON.
package com.moengage.core.manager.rest;

import org.json.JSONObject;

public class ApiResult {
    public final boolean isSuccess;
    public final JSONObject data;

    public ApiResult(boolean isSuccess, JSONObject data) {
        this.isSuccess = isSuccess;
        this.data = data;
    }
}
