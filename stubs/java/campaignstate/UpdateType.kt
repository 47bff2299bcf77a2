// Stands in for the MoEngage SDK's campaign state update kinds (in-app module, not served).
package campaignstate

enum class UpdateType { SHOWN }
