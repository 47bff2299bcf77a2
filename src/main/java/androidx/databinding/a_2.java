package androidx.databinding;

import android.util.Log;

import app.constants.AppConstants;

import java.util.HashMap;

/**
 * The gamification SDK's request helpers (its requests call them under this R8 name): the URL of
 * an API path on the backend of the ixtania.backend setting, and the headers that name the app's
 * key, the user and the device.
 */
public final class a_2 {
    private a_2() {
    }

    /** The URL of an API path ("/api/v1/…") on the gamification backend. */
    public static String b(String path) {
        return AppConstants.INSTANCE.getBackend() + "/gamification" + path;
    }

    /** JSON headers with the API key, user and device; a null value is left out. */
    public static HashMap<String, String> c(String apiKey, String userId, String deviceId, Boolean enableLogs) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("sdk-vn", "1.0");
        if (apiKey != null) headers.put("api-key", apiKey);
        if (userId != null) headers.put("user-id", userId);
        if (deviceId != null) headers.put("device-id", deviceId);
        if (Boolean.TRUE.equals(enableLogs)) {
            Log.d("GM-SDK", "headers: " + headers.keySet());
        }
        return headers;
    }
}
