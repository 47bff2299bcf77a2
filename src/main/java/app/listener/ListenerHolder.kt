package app.listener

import android.widget.AutoCompleteTextView

/** Follows a dropdown field's popup: [updateState] hears whether it shows, [popupShowing] keeps the last state. */
class ListenerHolder(@JvmField val textView: AutoCompleteTextView, private val onState: (Boolean, Boolean) -> Unit) {
    @JvmField var popupShowing = false

    /** Told the popup's state; the previous one is still in [popupShowing]. */
    fun updateState(showing: Boolean) = onState(showing, popupShowing)
}
