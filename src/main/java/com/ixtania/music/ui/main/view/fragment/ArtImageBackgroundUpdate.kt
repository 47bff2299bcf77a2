/*
 * Shows a fetched bitmap in the playlist fragment's album art view and, when one exists, passes it
 * to PlaylistPaletteCallback together with a BitmapDrawable of it and the gradient color.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import com.google.android.material.imageview.ShapeableImageView
import com.ixtania.myplay.activity.R

fun artImageBackgroundUpdate(context: MyPlaylistDetailFragment, mBitmap: Bitmap?, gradientColor: ColorDrawable){
    // requireView throws if the fragment's view is not yet created or already destroyed.
    val playListImage = context.requireView()
        .findViewById<ShapeableImageView>(R.id.playlistAlbumArtImageView)
    playListImage!!.setImageBitmap(mBitmap)
    val drawable: BitmapDrawable = BitmapDrawable(context.resources, mBitmap)

    // A null bitmap only clears the image view and skips the callback.
    if (mBitmap != null) {
        e6.b_2.b_3(mBitmap)
            .b(PlaylistPaletteCallback(context, mBitmap, gradientColor, drawable))
    }
}
