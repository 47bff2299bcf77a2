// Stands in for the MoEngage SDK's HTML helper (core module, not served): a widget's HTML text as
// styled text, with the given Html flags.
package html

import android.text.Spanned
import androidx.core.text.HtmlCompat

object HtmlUtils {
    fun fromHtml(text: String, flags: Int): Spanned = HtmlCompat.fromHtml(text, flags)
}
