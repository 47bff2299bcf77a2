/*
 * Puts downloaded album art on an AlbumDetailFragment's collapsing header image after waiting on
 * awaitPalette with the stored bitmap size, then lays the image out again and shows the full
 * gradient.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

internal suspend fun applyAlbumArt(
    fragment: AlbumDetailFragment,
    drawable: BitmapDrawable
) {
    // A detached fragment has no context, so nothing is drawn.
    if (fragment.context == null) {
        return
    }

    CommonUtils.appendLogs("ChartLifecycle", "setArtImageBg--" + fragment.artBitmapSize)
    fragment.awaitPalette(fragment.artBitmapSize)
    fragment.view?.findViewById<ImageView>(R.id.iv_collapsingImageBg)?.background = drawable
    fragment.view?.findViewById<ImageView>(R.id.iv_collapsingImageBg)?.requestLayout()
    fragment.view?.findViewById<View>(R.id.fullGradient)?.visibility = View.VISIBLE
}
