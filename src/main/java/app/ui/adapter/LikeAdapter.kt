package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose tapped row (MultiActionClickListener kind 1) goes to [listener] by position.
 * Written from that call: nothing in the tree creates it.
 */
class LikeAdapter(val listener: OnItemClickListener?) {

    class LikeViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
