package app.listener

import android.widget.EditText

/**
 * A screen with a password field and a show/hide toggle (ClickDispatcher2 kind 0): the field
 * whose masking the toggle flips, and the toggle's look, brought up to date after each flip.
 */
interface PasswordFieldHolder {
    val passwordView: EditText?

    fun updatePasswordToggle()
}
