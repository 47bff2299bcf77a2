package app.ui.adapter

/**
 * An options menu's rows, whose tapped row (DispatchingClickListener2 kind 2) is handed by
 * position to [callback]. Written from that call: nothing in the tree creates it.
 */
class ActionMenuAdapter(var callback: ItemCallback?) {

    /** [callback] under the name PositionClickListener4 (kinds 0 and 1) reads. */
    val listener: ItemCallback? get() = callback

    interface ItemCallback {
        fun onItemClick(position: Int)
        /** The tapped row as PositionClickListener4 hands it on: the same as [onItemClick]. */
        fun onClick(position: Int) = onItemClick(position)
    }
}
