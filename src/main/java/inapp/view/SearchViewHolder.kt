package inapp.view

import kotlinx.coroutines.CoroutineScope

/**
 * A search field's holder (DispatchFocusListener's other kind): its focus changes run on its
 * host's scope ([FocusRunnable]), which keeps whether the field has focus.
 */
class SearchViewHolder(val host: Host) {
    /** The screen that shows the field, and the scope its work runs in. */
    class Host(val scope: CoroutineScope)

    /** Whether the field has focus, as its last focus change left it. */
    var focused: Boolean = false
}
