package app.util;

import java.util.HashMap;
import java.util.Map;

import app.constants.AppConstants;

/**
 * Where the event SDK sends: every service's endpoints sit under /analytics/<service> on the one
 * backend setting ({@link AppConstants#getBackend()}).
 */
public final class ApiConfig {

    private ApiConfig() {
    }

    public static String buildUrl(String service, String path) {
        return AppConstants.INSTANCE.getBackend() + "/analytics/" + service + path;
    }

    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
