// Stands in for a log message of the MoEngage SDK's in-app campaign refresh (not served).
package inapp

class RefreshFailedMessage(private val controller: Any) : () -> String {
    override fun invoke() = "InApp_InAppController refreshCampaigns() : "
}
