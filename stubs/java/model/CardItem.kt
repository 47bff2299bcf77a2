// MoEngage's card model (cards module, not served) under the name the cards runnable takes: the one
// card stand-in, model.CardActionItem.
package model

typealias CardItem = CardActionItem
