// Stands in for the MoEngage core's network response (core module, not served): the HTTP status and
// the body.
package com.moengage.core.manager.rest;

public class NetworkResponse {
    public final int responseCode;
    public final String body;

    public NetworkResponse(int responseCode, String body) {
        this.responseCode = responseCode;
        this.body = body;
    }
}
