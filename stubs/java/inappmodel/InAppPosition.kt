// Stands in for the MoEngage SDK's in-app position (in-app module, not served): where on the
// screen a nudge shows; ANY asks for any of them.
package inappmodel

enum class InAppPosition {
    TOP, BOTTOM, BOTTOM_LEFT, BOTTOM_RIGHT, ANY
}
