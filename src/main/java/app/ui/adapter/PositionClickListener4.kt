/*
 * Sends a row click to an adapter's listener with the position fixed at construction: types 0 and
 * 1 both go to ActionMenuAdapter, and any other type goes to PlaylistAdapter's onRowClick.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.PlaylistAdapter as VideoWatchlistAdapter

class PositionClickListener4(val holder: RecyclerView.Adapter<*>, val position: Int, val type : Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                (holder as ActionMenuAdapter)?.listener?.onClick(position)
            }

            1 -> {
                (holder as ActionMenuAdapter)?.listener?.onClick(position)
            }

            else -> {
                (holder as VideoWatchlistAdapter).listener?.onRowClick(position)
            }
        }
    }
}
