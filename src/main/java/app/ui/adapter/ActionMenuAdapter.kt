package app.ui.adapter

/**
 * An options menu's rows, whose tapped row (DispatchingClickListener2 kind 2) is handed by
 * position to [callback]. Written from that call: nothing in the tree creates it.
 */
class ActionMenuAdapter(var callback: ItemCallback?) {

    interface ItemCallback {
        fun onItemClick(position: Int)
    }
}
