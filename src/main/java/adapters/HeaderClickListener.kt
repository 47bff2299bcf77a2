package adapters

/**
 * The event page's songs header click (ResponseDispatcher kind 2) under the name that kind
 * imports: it is ActionClickListener, whose kind 4 opens the event's songs as a list.
 */
typealias HeaderClickListener = app.ui.adapter.ActionClickListener
