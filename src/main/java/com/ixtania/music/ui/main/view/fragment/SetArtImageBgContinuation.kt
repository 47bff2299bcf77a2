/*
 * Awaits a bitmap. If applyBackground is true, it builds a Palette from the bitmap and sets the
 * bitmap as the bgMain view's background; if false, it sets the host activity's status bar to the
 * home background color. Any exception in these steps is caught and dropped.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import kotlinx.coroutines.Deferred

suspend fun EventDetailFragment.setArtImageBgContinuation(
    artImageDef: Deferred<Bitmap?>,
    applyBackground: Boolean
) {
    var artImage = artImageDef.await()
    try {
        val bitmapDrawable = android.graphics.drawable.BitmapDrawable(resources, artImage)
        if (applyBackground) {
            // A null bitmap leaves the background unchanged.
            if (artImage != null) {
                Palette.Builder(artImage).generate { }
                requireView().findViewById<View>(com.ixtania.myplay.activity.R.id.bgMain).setBackground(bitmapDrawable)
            }
        } else {
            val appCompatActivity = activity as AppCompatActivity?
            appCompatActivity!!.window.statusBarColor =
                ContextCompat.getColor(requireContext(), com.ixtania.myplay.activity.R.color.home_bg_color)
        }
    } catch (e: Exception) {
    }
}
