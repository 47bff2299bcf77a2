// Stands in for the MoEngage SDK's native in-app campaign under the package the display runnable
// imports it from (not served): the configuration-change cache's native campaign.
package inappmodels

typealias InAppNativeCampaign = config.InAppNativeCampaign
