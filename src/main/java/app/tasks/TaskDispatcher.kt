package app.tasks

import android.view.View
import app.shorts.ShortsAdapter

/**
 * A task posted for later, picked by [type]: 17 hides a short's controls (the side options, the
 * bottom controller and the header) once they have shown for a while.
 */
class TaskDispatcher(private val type: Int, private val owner: Any, private val data: Any) : Runnable {
    override fun run() {
        when (type) {
            17 -> {
                val holder = data as ShortsAdapter.ShortViewHolder
                val binding = holder.binding
                if (binding.recyclerViewOptions.visibility == View.VISIBLE) {
                    holder.slideOutHorizontal(binding.recyclerViewOptions)
                }
                if (binding.rlBottomControllerMain.visibility == View.VISIBLE) {
                    holder.animateOutVertical(binding.rlBottomControllerMain, binding.rlBottomControllerMain.height.toFloat())
                }
                if (binding.rlHeader.visibility == View.VISIBLE) {
                    holder.animateOutVertical(binding.rlHeader, -binding.rlHeader.height.toFloat())
                }
            }
        }
    }
}
