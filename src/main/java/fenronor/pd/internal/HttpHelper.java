package fenronor.pd.internal;

import app.constants.AppConstants;
import app.network.ApiClient;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The parking service's HTTP calls. Its server is the app's backend (the one backend setting,
 * AppConstants.backend), under /api/pd/: the setting is read at each request, and a URL that names
 * another origin (such as one of the URLs below, built when the class loaded) keeps its path and
 * query and goes to the backend's origin.
 */
public final class HttpHelper {
    /** The status of the last answer, -1 when none came. */
    public static volatile int lastResponseCode = -1;

    private HttpHelper() {
    }

    /** The parking server's root, where the upload and spot-lookup paths go. */
    public static String serverUrl = AppConstants.INSTANCE.getBackend() + "/api/pd";
    /** Where uploads are posted. */
    public static String baseUrl = serverUrl + "/upload";

    /** The reporter's nine channels (ParkingReporterTask sends each kind of report on one). */
    public static String firstChannelUrl = serverUrl + "/report/1";
    public static String secondChannelUrl = serverUrl + "/report/2";
    public static String thirdChannelUrl = serverUrl + "/report/3";
    public static String fourthChannelUrl = serverUrl + "/report/4";
    public static String fifthChannelUrl = serverUrl + "/report/5";
    public static String sixthChannelUrl = serverUrl + "/report/6";
    public static String seventhChannelUrl = serverUrl + "/report/7";
    public static String eighthChannelUrl = serverUrl + "/report/8";
    public static String ninthChannelUrl = serverUrl + "/report/9";
    /** The thousands of each report's request id. */
    public static int requestIdBase = 1;

    /** Where parking spots are reported and looked up. */
    public static String parkingUrl() {
        return AppConstants.INSTANCE.getBackend() + "/api/pd/parking";
    }

    /** GETs url with the query (may be empty); the answer's body, or null when the call fails. */
    public static String get(String url, String query) {
        return send("GET", query == null || query.isEmpty() ? url : url + "?" + query, null, null);
    }

    /** POSTs the JSON body to url with the query; params, when given, go as a header. */
    public static String post(Context context, String url, String body, String query, String params) {
        return send("POST", query == null || query.isEmpty() ? url : url + "?" + query, body, params);
    }

    /** GETs path (with its query) under server within the timeout; the answer's body, or null. */
    public static String request(String server, String path, int timeoutMs) {
        return send("GET", server + path, null, null, timeoutMs);
    }

    /** POSTs the form body to url within the timeout; the answer's body, or null. */
    public static String post(String url, String body, int timeoutMs) {
        return send("POST", url, body, null, timeoutMs);
    }

    private static String send(String method, String url, String body, String params) {
        return send(method, url, body, params, 30000);
    }

    private static String send(String method, String url, String body, String params, int timeoutMs) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ApiClient.onBackend(url)).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestMethod(method);
            if (params != null) {
                connection.setRequestProperty("X-Params", params);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            lastResponseCode = connection.getResponseCode();
            InputStream in = lastResponseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream stream = in) {
                byte[] buffer = new byte[4096];
                for (int n; (n = stream.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            return lastResponseCode >= 400 ? null : answer.toString("UTF-8");
        } catch (IOException e) {
            lastResponseCode = -1;
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
