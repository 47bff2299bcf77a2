/*
 * Sends a tab click to the OptionAdapter's listener with the stored position; both values of type
 * lead to the same onTabClick call, and a null listener drops the click.
 */
package app.ui.adapter

import android.view.View

class DelegatingClickListener(
    private val adapter: OptionAdapter,
    private val position: Int,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                adapter.listener?.onTabClick(position)
            }
            else -> {
                adapter.listener?.onTabClick(position)
            }
        }

    }
}
