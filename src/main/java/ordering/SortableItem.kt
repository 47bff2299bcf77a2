/*
 * Orders items by computing both keys and then returning RowsAdapter.compare(2, 2); a zero result
 * also calls onEqualOrder on the receiver.
 */
package ordering

import app.bridge.RowsAdapter

abstract class SortableItem : Comparable<SortableItem> {
    abstract fun computeKey()

    abstract fun onEqualOrder()

    override fun compareTo(other: SortableItem): Int {
        computeKey()
        other.computeKey()
        return RowsAdapter.compare(2, 2).also {
            if (it == 0)
                onEqualOrder()
        }
    }
}
