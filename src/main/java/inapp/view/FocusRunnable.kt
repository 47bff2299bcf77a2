package inapp.view

import android.view.View
import kotlinx.coroutines.CoroutineScope

/** A search field's focus change, run on its holder's scope: the holder keeps the new focus. */
class FocusRunnable(
    private val viewHolder: SearchViewHolder,
    private val view: View,
    private val hasFocus: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewHolder.focused = hasFocus
    }
}
