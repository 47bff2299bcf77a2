// Stands in for the payment SDK's log pusher (the Dortarix hypersdk, not served): its steps,
// under the R8 names the merged runnables call, push no logs anywhere.
package in.dortarix.hypersdk.analytics;

import java.util.Queue;
import org.json.JSONObject;

public final class LogPusher {
    public static void a(LogPusher pusher, Queue<?> logs) {
    }

    public static void c(LogPusher pusher, String channel, JSONObject log) {
    }

    public static void d(LogPusher pusher, String productName, JSONObject amount) {
    }
}
