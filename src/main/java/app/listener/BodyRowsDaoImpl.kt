package app.listener

import android.view.View
import android.widget.EditText

/**
 * The clear button at the end of a text field, shown while the field has focus and holds text.
 * A tap on it (DispatchClickListener kind 0) empties [editText] and refreshes the button; a focus
 * change of the field (DispatchFocusListener kind 0) refreshes it.
 */
class BodyRowsDaoImpl(private val clearButton: View, var editText: EditText?) {

    /** Whether the button is to show: the field has focus and holds text. */
    fun currentState(): Boolean = editText?.let { it.hasFocus() && !it.text.isNullOrEmpty() } ?: false

    fun updateState(visible: Boolean) {
        clearButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Refreshes the button once the field was emptied. */
    fun clearAndRefresh() = updateState(currentState())
}
