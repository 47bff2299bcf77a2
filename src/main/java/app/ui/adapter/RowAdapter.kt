package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of rows whose tap (ActionClickListener4 kind 2) tells [callback] the tapped row's
 * position; written from that kind's calls.
 */
class RowAdapter(var callback: Callback? = null) {

    interface Callback {
        fun onItemClick(position: Int)
    }

    class RowViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
