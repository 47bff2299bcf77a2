package e6

import android.graphics.Bitmap
import androidx.palette.graphics.Palette

/**
 * A colour palette taken from an image (androidx Palette) under the short names the shrunk code
 * uses: [b_3] builds it from a bitmap and hands it to a [d_2] once generated (off the main
 * thread, delivered on it); [a] is the image's dominant colour, null when it has none.
 */
class b_2(private val palette: Palette) {

    fun a(): Int? = palette.dominantSwatch?.rgb

    class b_3(bitmap: Bitmap) {
        private val builder = Palette.from(bitmap)

        fun b(listener: d_2) {
            builder.generate { generated -> listener.h(generated?.let { b_2(it) }) }
        }

        /** [b] under the name the playlist page's art step calls. */
        fun generate(listener: d_2) = b(listener)
    }

    /** Told when the palette is ready. */
    fun interface d_2 {
        fun h(palette: b_2?)
    }
}
