/*
 * Sends a click to the list adapter's listener with the position fixed when the listener was
 * built; both branches of kind make the same call.
 */
package app.ui.adapter

import android.view.View

class PositionClickListener3(
    val holder: ListItemAdapter,
    val pos: Int,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> holder.listener?.onItemClick(pos)
            else -> holder.listener?.onItemClick(pos)
        }
    }
}
