/*
 * Routes focus changes by kind: kind 0 feeds BodyRowsDaoImpl's currentState back into updateState,
 * and any other kind wraps the SearchViewHolder, view and focus flag in a FocusRunnable passed to
 * Logger.execute with the holder's host scope.
 */
package app.listener

import android.view.View
import inapp.view.FocusRunnable
import inapp.view.SearchViewHolder
import xj.Logger

// Shared focus listener; [kind] selects which handler runs for [target].
class DispatchFocusListener(
    val target: Any,
    val kind: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val dao = target as BodyRowsDaoImpl
                dao.updateState(dao.currentState())
            }

            else -> {
                val viewHolder = target as SearchViewHolder
                val runnable = FocusRunnable(viewHolder, v, hasFocus)
                Logger.execute(viewHolder.host.scope, 0, runnable, 3)
            }
        }
    }
}
