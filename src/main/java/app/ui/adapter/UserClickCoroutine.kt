/*
 * Hides the clicked view, waits briefly, then passes the row item, source code and position to the
 * parent adapter's listener.
 */
package app.ui.adapter

import android.view.View
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.delay

suspend fun onUserClick(
    parentAdapter: RowsAdapter,
    view :View,
    item: RowsItem ,
    isSource: Int ,
    position : Int
) {
    CommonUtils.hideView(parentAdapter.context, view)
    // The delay suspends the coroutine for 150 ms without blocking the calling thread.
    delay(150)
    parentAdapter.listener.onParentItemClick(item, isSource, position)
}
