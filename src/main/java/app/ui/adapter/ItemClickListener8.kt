/*
 * Forwards a click on an ActionMenuAdapter row to the adapter's callback, using the position
 * captured when the listener was created. Both kinds do the same thing, and a null callback leaves
 * the click ignored.
 */
package app.ui.adapter

import android.view.View

class ItemClickListener8 (val owner: ActionMenuAdapter, val position: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = this.position
        val owner = this.owner
        when (kind) {
            0 -> {
                val onItemClickListener = owner.callback
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position)
                }
            }
            else -> {
                val onItemClickListener = owner.callback
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position)
                }
            }
        }
    }
}
