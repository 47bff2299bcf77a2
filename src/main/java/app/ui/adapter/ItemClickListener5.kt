/*
 * Forwards a click to the OptionAdapter's listener, using a position fixed when the listener is
 * built.
 */
package app.ui.adapter

import android.view.View

class ItemClickListener5(
    private val _context: OptionAdapter,
    private val position: Int,
    private val type: Int = 0
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Both branches make the same call. A null listener ignores the click.
        when (type) {
            0 -> _context.listener?.onItemClick(position)
            else -> _context.listener?.onItemClick(position)
        }
    }
}
