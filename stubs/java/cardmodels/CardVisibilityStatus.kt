// Stands in for the MoEngage SDK's card visibility (cards module, not served), stored by name.
package cardmodels

enum class CardVisibilityStatus {
    SHOW,
    HIDE
}
