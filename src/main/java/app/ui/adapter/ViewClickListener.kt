package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One click listener for several row adapters: [mode] names the adapter [target] is (1: a
 * [BodyRowsAdapter], whose listener is told the tapped row's position as it is at click time).
 */
class ViewClickListener(
    private val mode: Int,
    private val target: Any,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            1 -> (target as BodyRowsAdapter).listener.onItemClick(holder.adapterPosition)
        }
    }
}
