// Stands in for the payment SDK's log sessioniser (the Dortarix hypersdk, not served): its steps,
// under the R8 names the merged runnables call, group no logs into sessions.
package in.dortarix.hypersdk.analytics;

import org.json.JSONObject;

public final class LogSessioniser {
    public static void b(LogSessioniser sessioniser) {
    }

    public static void d(LogSessioniser sessioniser) {
    }

    public static void f(LogSessioniser sessioniser) {
    }

    public static void g(LogSessioniser sessioniser, JSONObject log) {
    }
}
