// Stands in for the MoEngage core's network request (core module, not served): an HTTP call with the
// app id header and an optional JSON body; MoEngage's servers are not rebuilt, so its base is the
// backend setting (RequestHelper).
package com.moengage.core.manager.rest;

import android.net.Uri;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetworkRequest {
    public enum HttpMethod {
        GET,
        POST
    }

    private final Uri uri;
    private final HttpMethod method;
    private final String appId;
    private JSONObject body;

    public NetworkRequest(Uri uri, HttpMethod method, String appId) {
        this.uri = uri;
        this.method = method;
        this.appId = appId;
    }

    public void addBody(JSONObject body) {
        this.body = body;
    }

    public NetworkResponse execute() throws java.io.IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        try {
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setRequestMethod(method.name());
            connection.setRequestProperty("MOE-APPKEY", appId == null ? "" : appId);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        text.write(buffer, 0, n);
                    }
                }
            }
            return new NetworkResponse(code, text.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
