/*
 * Shows a decoded art bitmap on the favourited-songs screen. When the bitmap exists, it also
 * starts palette extraction and passes the result, with the supplied drawables, to
 * FavoritedSongsPaletteCallback. It touches views, so it is called on the main thread through
 * withContext in FavoritedArtImageBgCoroutine.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.palette.graphics.Palette
import com.google.android.material.imageview.ShapeableImageView
import com.ixtania.myplay.activity.R

class ArtImageBgUpdateCoroutine(val fragment:FavoritedSongsDetailFragment, val bitmap: Bitmap?, val colorDrawable: ColorDrawable,val drawable: Drawable, val bitmapDrawable: BitmapDrawable) {

    suspend fun invokeSuspend() {
        val artImage =
            fragment.requireView().findViewById<ShapeableImageView>(R.id.albumAlbumArtImageView)
        // A null bitmap clears the image and skips palette generation.
        artImage.setImageBitmap(bitmap)
        if (bitmap != null) {

            Palette.Builder(bitmap).generate(
                FavoritedSongsPaletteCallback(
                    fragment,
                    bitmap,
                    colorDrawable,
                    drawable,
                    bitmapDrawable
                )
            )
        }
    }
}
