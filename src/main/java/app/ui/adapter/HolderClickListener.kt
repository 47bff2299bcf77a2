package app.ui.adapter

import android.view.View

/** Row click of TitleImageAdapter (kind 0): reports the row's current position to its listener. */
class HolderClickListener(private val kind: Int, private val adapter: Any, private val holder: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (adapter as TitleImageAdapter).listener
                ?.onPositionClick((holder as TitleImageAdapter.BindingViewHolder).adapterPosition)
        }
    }
}
