// Stands in for MoEngage's push permission request counter (MoEngage Android SDK, not served):
// only the tag its log message reads.
package app.campaign.migration;

public final class PushPermissionManager {
    public final String tag = "PushPermissionManager";
}
