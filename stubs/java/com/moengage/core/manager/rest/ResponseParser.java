// Stands in for the MoEngage core's response parser (core module, not served): a 2xx answer with a
// JSON body is a success.
package com.moengage.core.manager.rest;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
    private final NetworkResponse response;

    public ResponseParser(NetworkResponse response) {
        this.response = response;
    }

    public ApiResult parse() {
        if (response == null || response.responseCode / 100 != 2) {
            return new ApiResult(false, null);
        }
        try {
            return new ApiResult(true, new JSONObject(response.body));
        } catch (JSONException e) {
            return new ApiResult(false, null);
        }
    }
}
