// Stands in for the payment SDK's experimental log pusher (the Dortarix hypersdk, not served):
// its steps, under the R8 names the merged runnables call, push no logs anywhere.
package in.dortarix.hypersdk.analytics;

public final class LogPusherExp {
    public static void a(LogPusherExp pusher, String channel, String log) {
    }

    public static void b(LogPusherExp pusher) {
    }

    public static void f(LogPusherExp pusher, String channel, LogChannelExp config) {
    }

    public void clearBacklog() {
    }

    /** The pusher's periodic flush. */
    public static final class LogPushTimerTask {
        public static void a(LogPushTimerTask task) {
        }
    }
}
