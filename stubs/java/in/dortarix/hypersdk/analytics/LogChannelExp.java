// Stands in for the payment SDK's log channel settings (the Dortarix hypersdk, not served).
package in.dortarix.hypersdk.analytics;

public final class LogChannelExp {
}
