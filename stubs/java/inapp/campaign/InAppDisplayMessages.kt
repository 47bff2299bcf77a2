// Stands in for the log messages of the MoEngage SDK's in-app display after a configuration change
// (not served).
package inapp.campaign

internal class InAppRunnableFactory(private val handler: ConfigChangeHandler) : () -> String {
    override fun invoke() = "InApp_ConfigurationChangeHandler showInAppOnConfigurationChange() : "
}

internal class InAppCampaignDisplayTask(private val handler: ConfigChangeHandler, private val campaign: Any) : () -> String {
    override fun invoke() = "InApp_ConfigurationChangeHandler showInAppOnConfigurationChange() : campaign not supported in this orientation"
}

internal class InAppErrorTask(private val handler: ConfigChangeHandler) : () -> String {
    override fun invoke() = "InApp_ConfigurationChangeHandler showInAppOnConfigurationChange() : "
}
