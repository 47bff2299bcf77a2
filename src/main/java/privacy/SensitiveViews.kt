package privacy

import android.text.InputType
import android.view.View
import android.widget.EditText

/** Views whose content must not be read: password and phone/email entry fields. */
object SensitiveViews {
    @JvmStatic
    fun isSensitive(view: View): Boolean {
        if (view !is EditText) return false
        val variation = view.inputType and InputType.TYPE_MASK_VARIATION
        val type = view.inputType and InputType.TYPE_MASK_CLASS
        return type == InputType.TYPE_CLASS_PHONE || variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
            variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD ||
            variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    }
}
