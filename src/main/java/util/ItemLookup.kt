package util

import com.ixtania.music.data.model.RowsItem

/** A row's item by position (null past its end), as the rows' autoplay picks the item to play. */
object ItemLookup {
    @JvmStatic
    fun itemAt(row: RowsItem, position: Int): Any? = row.items?.getOrNull(position)
}
