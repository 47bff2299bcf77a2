package rh

import android.content.Context
import android.graphics.Typeface
import app.ui.icons.IconFontCache

/**
 * The icon font (icomoon.ttf in assets), loaded once per process and shared with the other icon
 * drawables through [IconFontCache]. Null when the asset can't be read: the default typeface
 * draws then.
 */
object IconSetProvider {
    private const val FONT = "icomoon.ttf"

    @JvmStatic
    fun getIconSet(context: Context): Typeface? {
        IconFontCache.typefaceCache[FONT]?.let { return it }
        return try {
            Typeface.createFromAsset(context.assets, FONT).also { IconFontCache.typefaceCache[FONT] = it }
        } catch (e: Exception) {
            null
        }
    }
}
