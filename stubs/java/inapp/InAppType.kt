// Stands in for the MoEngage SDK's in-app campaign type (in-app module, not served).
package inapp

enum class InAppType {
    NATIVE,
    HTML
}
