package action

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The host of an action row: a tapped row (MultiActionClickListener's last kind) is handled by its
 * position. Written from that call: nothing in the tree creates one.
 */
abstract class ActionHandler {

    class ActionViewHolder(view: View) : RecyclerView.ViewHolder(view)

    abstract fun handleClick(position: Int)
}
