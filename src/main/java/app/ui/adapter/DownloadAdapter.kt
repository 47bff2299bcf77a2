package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A downloads list whose row's three dots (VideoAdapterClickHandler kind 1) hand the row's
 * position to [selectionListener]. Written from that call: nothing in the tree creates it.
 */
class DownloadAdapter(var selectionListener: SelectionListener?) {

    class DownloadViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface SelectionListener {
        fun onThreeDotClick(position: Int)
    }
}
