// Stands in for the MoEngage SDK's in-app state update type (in-app module, not served): why a
// campaign's state is updated (CampaignStateUpdater logs it).
package inapp.model.enums

enum class StateUpdateType {
    SHOWN,
    CLICKED
}
