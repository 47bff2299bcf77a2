// Stands in for a log message of the MoEngage SDK's campaign sync (not served).
package app.modules;

import kotlin.jvm.functions.Function0;

public final class CampaignSyncFailureMessage implements Function0<String> {
    public static final CampaignSyncFailureMessage INSTANCE = new CampaignSyncFailureMessage();

    @Override
    public String invoke() {
        return "Core_RemoteConfigHandler syncConfig() : campaign sync failed";
    }
}
