package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows report their clicks by position to [listener]
 * (PositionClickListener3).
 */
abstract class ListItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onItemClick(position: Int)
    }

    var listener: Listener? = null
}
