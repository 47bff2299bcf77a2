package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One click listener for several row adapters: [mode] names the adapter [target] is (1: a
 * [BodyRowsAdapter], whose listener is told the tapped row's position as it is at click time;
 * 3: a [FollowingAdapter], whose listener is told the tapped row's [position], not a follow toggle).
 */
class ViewClickListener(
    private val mode: Int,
    private val target: Any,
    private val holder: RecyclerView.ViewHolder?
) : View.OnClickListener {
    private var position = RecyclerView.NO_POSITION

    constructor(target: Any, position: Int, mode: Int) : this(mode, target, null) {
        this.position = position
    }

    override fun onClick(view: View) {
        when (mode) {
            1 -> (target as BodyRowsAdapter).listener.onItemClick(holder!!.adapterPosition)
            3 -> (target as FollowingAdapter).listener.onFollowChanged(position, false)
        }
    }
}
