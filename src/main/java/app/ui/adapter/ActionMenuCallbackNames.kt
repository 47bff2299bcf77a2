package app.ui.adapter

/**
 * The options menu's row callback under the name ItemClickListener8 and OptionClickListener call
 * it by: onClick(position) is onItemClick(position).
 */
fun ActionMenuAdapter.ItemCallback.onClick(position: Int) = onItemClick(position)
