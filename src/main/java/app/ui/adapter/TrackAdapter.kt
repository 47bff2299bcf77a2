package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of tracks whose tapped row (RowClickListener kind 3) goes to [listener] by position.
 * Written from that call: nothing in the tree creates it.
 */
class TrackAdapter(val listener: OnItemClickListener?) {

    class TrackViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
