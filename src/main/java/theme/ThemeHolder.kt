package theme

import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target

/** The palette (served) an artwork gives, under the name the colour steps take it by. */
typealias ThemeHolder = Palette

/** The palette's swatch for [target], if it has one. */
fun ThemeHolder.swatchFor(target: Target): Palette.Swatch? = getSwatchForTarget(target)

/** The palette targets the colour steps ask for. */
object ThemeAttrs {
    @JvmField
    val DARK_TARGET: Target = Target.DARK_VIBRANT
}

/** Told when an artwork's palette is ready ([applyThemeColor]; the palette's own listener form). */
interface ActivityTagsListener : Palette.PaletteAsyncListener {
    fun applyThemeColor(theme: ThemeHolder?)

    override fun onGenerated(palette: Palette?) = applyThemeColor(palette)
}
