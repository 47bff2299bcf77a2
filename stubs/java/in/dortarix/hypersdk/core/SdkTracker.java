// Stands in for the in.dortarix payment SDK's event tracker (not served): each tracked event is
// written to the log, as nothing here collects them.
package in.dortarix.hypersdk.core;

import android.util.Log;
import org.json.JSONObject;

public class SdkTracker {
    public static void trackDeferredEvent(SdkTracker tracker, String category, String subcategory, String label, JSONObject value) {
        Log.d("DortarixSdk", category + "/" + subcategory + "/" + label + ": " + value);
    }

    public static void trackDeferredValue(String category, String subcategory, String label, String key, Object value) {
        Log.d("DortarixSdk", category + "/" + subcategory + "/" + label + ": " + key + "=" + value);
    }

    public static void trackDeferred(String event) {
        Log.d("DortarixSdk", event);
    }

    /** The tracker's posted steps (R8 names) that track one event's JSON: logged. */
    public static void d(SdkTracker tracker, JSONObject event) {
        Log.d("DortarixSdk", String.valueOf(event));
    }

    public static void i(SdkTracker tracker, JSONObject event) {
        Log.d("DortarixSdk", String.valueOf(event));
    }
}
