/*
 * Routes a view click to a callback on one of several adapters, chosen by an integer mode fixed at
 * construction along with the row position. The untyped target is cast to the adapter type that
 * the mode expects, so a mode paired with the wrong target throws ClassCastException on click.
 * Most modes only forward the position to that adapter's optional listener. Mode 1 instead builds
 * arguments from the row and opens a details fragment.
 */
package app.ui.adapter

import android.os.Bundle
import android.view.View
import com.ixtania.music.ui.main.view.fragment.TvShowDetailsFragment
import com.ixtania.music.utils.CommonUtils
import app.util2.SnackbarHelper
// The row adapters the kinds cast to, under the names the dispatcher calls them by.
import app.ui.adapter.EpisodeAdapter as BodyRowsDaoImpl
import app.ui.adapter.PlaylistRowAdapter2 as RowClickListener3
import app.ui.adapter.ItemClickAdapter as RowAdapter

class ClickDispatcher(
    private val position: Int,
    private val mode: Int,
    private val target: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Every mode outside 0 to 6 falls through to else and treats target as a VideoListAdapter.
        when (mode){
            0->{
                (target as LibraryAdapter).listener?.onItemClick(position)
            }
            1->{
                CommonUtils.logDebugMessage("original","Original-47-onMoreClick")
                val args = Bundle()
                // Indexing bodyRowsItems throws if position is out of range, but a null row, empty
                // orignalItems list or missing field only leaves that argument null.
                args.putString("image", (target as BodyRowsDaoImpl).bodyRowsItems[position]?.orignalItems?.firstOrNull()?.image)
                args.putString("id", target.bodyRowsItems[position]?.id)
                args.putString("playerType", target.bodyRowsItems[position]?.type)

                val newFragment = TvShowDetailsFragment(1)
                newFragment.arguments = args
                // The fragment is attached only when an activity can be found from the adapter's
                // context; otherwise the click does nothing further.
                SnackbarHelper.findActivity(target.context)
                    ?.let { CommonUtils.attachFragment(target.context, it, newFragment) }

            }
            2->{
                (target as RowClickListener3).listener?.onItemClick(position, false,false)

            }
            3->{
                (target as RowAdapter).listener?.onRowClick(position)
            }
            4->{
                (target as Itype23PagerAdapter).listener?.onItemClick(position)
            }
            5->{
                (target as PlaylistDetailsAdapter).listener?.onAction()
            }
            6->{
                (target as AddSongAdapter).listener?.onItemClick(position)
            }
            else->{
                (target as VideoListAdapter).listener?.onItemClick(position)
            }
        }
    }
}
