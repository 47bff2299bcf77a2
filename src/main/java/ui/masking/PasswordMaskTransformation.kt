/*
 * Masks the displayed text by showing MASK_CHARACTER in place of every character while keeping the
 * source's length. The source text itself is left unchanged, and focus changes do nothing.
 */
package ui.masking

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View

class PasswordMaskTransformation : TransformationMethod {

    inner class MaskedCharSequence(val source: CharSequence) : CharSequence {
        override fun get(index: Int) = MASK_CHARACTER

        override val length: Int get() = source.length

        /**
         * Slices the source and wraps the slice again, so a substring of length 3 is still three
         * mask characters.
         */
        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            return MaskedCharSequence(source.subSequence(startIndex, endIndex))
        }
    }

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return MaskedCharSequence(source)
    }

    override fun onFocusChanged(
        view: View, sourceText: CharSequence,
        focused: Boolean, direction: Int,
        previouslyFocusedRect: Rect?
    ) {
    }

    companion object {
        private val MASK_CHARACTER = 8226.toChar() // U+2022
    }
}
