// Stands in for the in.dortarix payment SDK's fallback tracker (not served): an event its service could
// not hand on is written to the log, as nothing here collects them.
package in.dortarix.hypersdk.utils;

import android.util.Log;

import org.json.JSONObject;

import in.dortarix.hypersdk.core.DortarixServices;

public class TrackerFallback {
    /** Its posted step (R8 name) that tracks one event. */
    public static void a(TrackerFallback tracker, DortarixServices services, JSONObject event, LogType type) {
        Log.d("DortarixSdk", type + ": " + event);
    }
}
