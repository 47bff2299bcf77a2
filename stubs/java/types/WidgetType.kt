// Stands in for the MoEngage SDK's card widget type (cards module, not served).
package types

enum class WidgetType {
    IMAGE,
    TEXT,
    BUTTON
}
