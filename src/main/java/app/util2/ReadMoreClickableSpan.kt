/*
 * A click span that toggles a TextView's text. Both branches restore the full text kept in the
 * view's tag. Then CommonUtils.setStyledText adds "read less" with -1, or "... read more" with 2.
 */
package app.util2

import android.view.View
import android.widget.TextView
import com.ixtania.music.utils.CommonUtils

internal class ReadMoreClickableSpan(
    private val textView: TextView,
    private val isReadLines: Boolean
) : UnderlinelessLinkSpan() {

    override fun onClick(widget: View) {
        if (isReadLines) {
            // Setting the same layout params again makes the view request a fresh layout before
            // the text is swapped.
            textView.layoutParams = textView.layoutParams
            textView.setText(textView.tag.toString(), TextView.BufferType.SPANNABLE)
            textView.invalidate()
            CommonUtils.setStyledText(textView, -1, "read less", false)
        } else {
            textView.layoutParams = textView.layoutParams
            textView.setText(textView.tag.toString(), TextView.BufferType.SPANNABLE)
            textView.invalidate()
            CommonUtils.setStyledText(textView, 2, "... read more", true)
        }
    }
}
