/*
 * Reports its fixed position to the owning OptionAdapter's listener through onTabClicked. Both
 * listenerType branches make the same call, and nothing happens when the listener is null.
 */
package app.ui.adapter

import android.view.View

class OptionClickListener2(
    val owner: OptionAdapter,
    val position: Int,
    val listenerType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (listenerType) {
            0 -> {
                owner.listener?.onTabClicked(position)
            }
            else -> {
                owner.listener?.onTabClicked(position)
            }
        }
    }
}
