// Stands in for MoEngage's campaign table migrator (MoEngage Android SDK, not served): only the
// tag its log messages read. MoEngage's storage and its migrations are not rebuilt.
package app.campaign.migration;

public final class CampaignMigrator {
    public final String tag = "CampaignMigrator";
}
