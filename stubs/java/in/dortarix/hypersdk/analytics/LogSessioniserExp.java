// Stands in for the payment SDK's experimental log sessioniser (the Dortarix hypersdk, not
// served): its steps, under the R8 names the merged runnables call, keep nothing.
package in.dortarix.hypersdk.analytics;

import org.json.JSONObject;

public final class LogSessioniserExp {
    public static void a(LogSessioniserExp sessioniser, JSONObject log) {
    }

    public static void b(LogSessioniserExp sessioniser) {
    }

    public static void d(LogSessioniserExp sessioniser) {
    }

    public static void e(LogSessioniserExp sessioniser) {
    }
}
