/*
 * Runs once, after the TextView is laid out, to trim its text and append a read-more label. The
 * label becomes a span through CommonUtils.buildSpannableText. The cut point is taken from the
 * finished layout, so the listener must be registered before the layout pass.
 */
package com.ixtania.music.utils

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.ViewTreeObserver
import android.widget.TextView

class ReadMoreLayoutListener(
    private val textView: TextView,
    private val maxLines: Int,
    private val readMoreText: String,
    private val readMoreClickable: Boolean
) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Unregisters first, because the setText calls below trigger new layout passes that would
        // otherwise run this again.
        textView.viewTreeObserver.removeGlobalOnLayoutListener(this)

        // A maxLines of 0 keeps only the first line. The cut is the line end minus the label
        // length plus one, so a line ending at 40 with a 9-character label keeps 32 characters,
        // then a space and the label. coerceAtLeast stops a long label from producing a negative
        // end.
        if (maxLines == 0) {
            val lineEndIndex: Int = textView.layout.getLineEnd(0)
            val text = (textView.text.subSequence(
                0,
                (lineEndIndex - readMoreText.length + 1).coerceAtLeast(0)
            ).toString() + " " + readMoreText)

            textView.apply {
                this.text = text
                movementMethod = LinkMovementMethod.getInstance()
                // The plain text is re-read through Html.fromHtml, so markup in it is interpreted.
                // LinkMovementMethod lets a clickable span receive taps.
                setText(
                    CommonUtils.buildSpannableText(
                        Html.fromHtml(this.text.toString()),
                        this,
                        readMoreText,
                        readMoreClickable
                    ), TextView.BufferType.SPANNABLE
                );
            }
        } else if (maxLines > 0 && textView.lineCount >= maxLines) {
            // The same trimming as the maxLines 0 case, applied at the end of line maxLines.
            val lineEndIndex: Int = textView.layout.getLineEnd(maxLines - 1)
            val text =
                (textView.text.subSequence(
                    0,
                    (lineEndIndex - readMoreText.length + 1).coerceAtLeast(0)
                ).toString() + " " + readMoreText)
            textView.apply {
                this.text = text
                movementMethod = LinkMovementMethod.getInstance()
                setText(
                    CommonUtils.buildSpannableText(
                        Html.fromHtml(this.text.toString()),
                        this,
                        readMoreText,
                        readMoreClickable
                    ), TextView.BufferType.SPANNABLE
                );
            }
        } else {
            // Text shorter than maxLines, or a negative maxLines, keeps everything up to the last
            // line's end and just appends the label.
            val lineEndIndex: Int = textView.layout.getLineEnd(textView.layout.lineCount - 1)
            val text =
                (textView.text.subSequence(
                    0,
                    lineEndIndex
                ).toString() + " " + readMoreText)

            textView.apply {
                this.text = text
                movementMethod = LinkMovementMethod.getInstance()
                setText(
                    CommonUtils.buildSpannableText(
                        Html.fromHtml(this.text.toString()),
                        this,
                        readMoreText,
                        readMoreClickable
                    ), TextView.BufferType.SPANNABLE
                );
            }
        }
    }
}
