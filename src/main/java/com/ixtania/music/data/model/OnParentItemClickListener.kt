package com.ixtania.music.data.model

/** Told when an item of a row is tapped: the row, the row's position and the item's position. */
interface OnParentItemClickListener {
    fun onParentItemClick(parent: RowsItem, position: Int, childPosition: Int)
}
