// Stands in for the log messages of the MoEngage SDK's in-app campaign processing (not served).
package inapp.campaign

class ProcessStartMessage(private val processor: InAppCampaignProcessor) : () -> String {
    override fun invoke() = "InApp_InAppCampaignProcessor process() : processing in-app campaigns"
}

class NoCampaignMessage(private val processor: InAppCampaignProcessor) : () -> String {
    override fun invoke() = "InApp_InAppCampaignProcessor process() : no campaign to show"
}

class CampaignFoundMessage(private val processor: InAppCampaignProcessor, private val campaign: Any) : () -> String {
    override fun invoke() = "InApp_InAppCampaignProcessor process() : campaign found $campaign"
}

class NoPayloadMessage(private val processor: InAppCampaignProcessor) : () -> String {
    override fun invoke() = "InApp_InAppCampaignProcessor process() : no payload for the campaign"
}

class ShowingCampaignMessage(private val processor: InAppCampaignProcessor) : () -> String {
    override fun invoke() = "InApp_InAppCampaignProcessor process() : self-handled campaign to the app"
}

class ProcessFailedMessage(private val processor: InAppCampaignProcessor) : () -> String {
    override fun invoke() = "InApp_InAppCampaignProcessor process() : "
}
