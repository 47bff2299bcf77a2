/*
 * Forwards a row click to the adapter's tab listener with the captured position, whatever the
 * mode; nothing happens while no listener is set.
 */
package app.ui.adapter

import android.view.View

class CallbackClickListener(val adapter: OptionAdapter, val position: Int, val mode: Int) : View.OnClickListener {
      override fun onClick(view: View) {
          when (mode) {
              0 -> if (adapter.tabListener != null) {
                  adapter.tabListener!!.onTabClick(position)
              }
              else -> if (adapter.tabListener != null) {
                  adapter.tabListener!!.onTabClick(position)
              }
          }
      }
}
