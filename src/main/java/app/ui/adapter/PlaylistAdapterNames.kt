package app.ui.adapter

/**
 * The playlist list's selection listener under the names SwitchClickListener2's last kind calls:
 * clickListener is the adapter's listener, onItemClick(position) its onSelectionClick.
 */
val PlaylistAdapter.clickListener: PlaylistAdapter.SelectionListener? get() = listener

fun PlaylistAdapter.SelectionListener.onItemClick(position: Int) = onSelectionClick(position)
