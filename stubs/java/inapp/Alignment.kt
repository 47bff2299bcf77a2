// Stands in for the MoEngage SDK's in-app alignment (in-app module, not served): where a native
// campaign's view sits on the screen.
package inapp

enum class Alignment {
    TOP,
    BOTTOM,
    CENTER
}
