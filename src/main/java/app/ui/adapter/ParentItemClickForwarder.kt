/*
 * Forwards a pager card click to the row adapter's parent listener, adding the stored row and row
 * position, and does nothing when no listener is set.
 */
package app.ui.adapter

import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.RowsItem

class ParentItemClickForwarder(
    private val parent: RowsAdapter,
    private val row: RowsItem,
    private val position: Int
) : Itype23PagerAdapter.ParentItemClickListener {
    override fun onItemClick(cardIndex: Int) {
        val cb = parent.parentClickListener
        if (cb != null) cb!!.onParentItemClick(row, position, cardIndex)
    }
}
