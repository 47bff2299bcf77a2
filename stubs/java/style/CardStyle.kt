// Stands in for the MoEngage SDK's card style (cards module, not served): a section's background
// colour ("#RRGGBB"), if any.
package style

class CardStyle(val backgroundColor: String?)
