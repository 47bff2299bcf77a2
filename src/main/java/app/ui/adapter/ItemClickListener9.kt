/*
 * Forwards a tap to the owner's listener with the stored position; both action branches make the
 * same call, and nothing happens if the listener is null.
 */
package app.ui.adapter

import android.view.View

class ItemClickListener9(
    val owner: OptionAdapter,
    private val position: Int,
    private val action: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.action) {
            0 -> owner.listener?.onItemClick(position)
            else -> owner.listener?.onItemClick(position)
        }
    }
}
