/*
 * Passes a tap on a row to the owning OptionAdapter's listener as an item click at the stored
 * position; both action branches make the same call.
 */
package app.ui.adapter

import android.view.View

class ActionClickListener5(
    private val owner: OptionAdapter,
    private val position: Int,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(action) {
            0 -> owner.listener?.onItemClick(position)
            else -> owner.listener?.onItemClick(position)
        }
    }
}
