// MoEngage's card model (cards module, not served) under the name the card dismiss tracker takes:
// the one card stand-in, model.CardActionItem.
package cards

typealias CardActionItem = model.CardActionItem
