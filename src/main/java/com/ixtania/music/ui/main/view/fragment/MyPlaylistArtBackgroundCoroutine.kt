package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import com.ixtania.music.ui.main.view.fragment.PlaylistPaletteCallback as ARTBackgroundExtension
import kotlinx.coroutines.Deferred
import e6.b_2.b_3 as PaletteBuilder

/**
 * Awaits the artwork [bitmapDeferred] and, when colouring is enabled and the fragment is still
 * added, generates its palette to apply the art background. Failures are ignored.
 */
private suspend fun applyArtBackground(
    bitmapDeferred: Deferred<Bitmap?>,
    fragment: MyPlaylistDetailFragment,
    coretoxColor: Boolean,
    transparentDrawable: ColorDrawable,
) {
    val playlistFragment = fragment
    try {
        // Any exception, from awaiting the bitmap or from palette generation, is caught and
        // dropped, so the background stays unchanged.
        val bitmap: Bitmap? = bitmapDeferred.await()
        val bitmapDrawable = BitmapDrawable(playlistFragment.resources, bitmap)
        // Checked after the await, since the fragment may have been removed while the bitmap
        // loaded.
        if (coretoxColor && bitmap != null && playlistFragment.isAdded) {
            PaletteBuilder(bitmap).generate(
                ARTBackgroundExtension(
                    playlistFragment,
                    bitmap,
                    transparentDrawable,
                    bitmapDrawable
                )
            )
        }
    } catch (_: Exception) {
    }
}
