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
        if (response == null) {
            return new ApiResult(false, null, -1);
        }
        JSONObject body;
        try {
            body = new JSONObject(response.body);
        } catch (JSONException e) {
            body = null;
        }
        return new ApiResult(response.responseCode / 100 == 2 && body != null, body, response.responseCode);
    }
}
