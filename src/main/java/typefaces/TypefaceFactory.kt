package typefaces

import android.content.Context
import android.graphics.Typeface
import androidx.core.graphics.TypefaceCompat
import androidx.core.provider.FontsContractCompat

/** Builds a typeface from fetched font files (androidx TypefaceCompat). */
object TypefaceFactory {
    @JvmField
    val impl = Impl()

    class Impl {
        fun create(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? =
            TypefaceCompat.createFromFontInfo(context, null, fonts, style)
    }
}
