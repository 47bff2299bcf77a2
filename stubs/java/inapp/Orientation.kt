// Stands in for the MoEngage SDK's screen orientation of an in-app campaign (in-app module, not
// served).
package inapp

enum class Orientation {
    PORTRAIT,
    LANDSCAPE
}
