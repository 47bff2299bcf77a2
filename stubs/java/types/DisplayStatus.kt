// Stands in for the MoEngage SDK's in-app display status (in-app module 7.x, not served): whether
// a campaign may show, or the first display rule it fails.
package types

enum class DisplayStatus {
    SUCCESS,
    MAX_NUDGES_DISPLAY_ON_SCREEN_LIMIT_REACHED,
    NUDGE_POSITION_UNAVAILABLE,
    CAMPAIGN_PURPOSE_SERVED,
    ORIENTATION_NOT_SUPPORTED,
    BLOCKED_ON_SCREEN,
    GLOBAL_DELAY,
    EXPIRY,
    INVALID_SCREEN,
    INVALID_CONTEXT,
    MAX_COUNT,
    CAMPAIGN_DELAY
}
