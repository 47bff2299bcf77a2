// Stands in for the payment SDK's log manager (the Dortarix hypersdk, not served): its scheduled
// steps, under the R8 names the merged runnables call, keep no log and send nothing.
package in.dortarix.hypersdk.analytics;

public final class LogManager {
    public static void b(LogManager manager) {
    }

    public static void b(Object owner, String message) {
    }

    public static void c(LogManager manager) {
    }
}
