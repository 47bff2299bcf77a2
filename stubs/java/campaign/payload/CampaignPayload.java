// Stands in for the MoEngage SDK's campaign settings type (in-app module, not served) that
// SdkConfiguration holds.
package campaign.payload;

public class CampaignPayload {
}
