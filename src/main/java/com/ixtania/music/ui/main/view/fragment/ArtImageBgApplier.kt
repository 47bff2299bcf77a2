package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.google.android.material.imageview.ShapeableImageView
import com.ixtania.myplay.activity.R
import androidx.palette.graphics.Palette.Builder as PaletteBuilder

/**
 * Applies the already-decoded [bitmap] to the album-art `ShapeableImageView`, then
 * starts a palette analysis whose result is handled by [DownloadedArtBgCallback].
 * Called on the main thread.
 */
class ArtImageBgApplier(
    private val fragment: DownloadedContentDetailFragment,
    private val bitmap: Bitmap?,
    private val colorDrawable: ColorDrawable,
    private val fallbackDrawable: Drawable,
) {
    fun applyBitmap() {
        try {
            // requireView throws once the fragment's view is gone, and the catch below ignores
            // that.
            val playlistAlbumArtImageView: ShapeableImageView = fragment.requireView().findViewById(R.id.playlistAlbumArtImageView)
            playlistAlbumArtImageView.setImageBitmap(bitmap)
            // Built before the null check, so it exists even without a bitmap, but it is only used
            // by the palette callback.
            val bitmapImage = BitmapDrawable(fragment.resources, bitmap)
            // Palette analysis needs a real bitmap; with null the image view is simply cleared.
            bitmap?.let { b ->
                val builder = PaletteBuilder(b)
                builder.generate(
                    DownloadedArtBgCallback(
                        fragment,
                        b,
                        colorDrawable,
                        fallbackDrawable,
                        bitmapImage
                    )
                )
            }
        } catch (e: Exception) {
            // Failures while applying the art are ignored.
        }
    }
}
