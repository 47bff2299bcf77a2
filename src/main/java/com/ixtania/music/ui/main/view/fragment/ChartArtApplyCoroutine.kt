/*
 * Puts downloaded chart art on a ChartDetailFragment's collapsing header image after waiting on
 * awaitPalette with the stored bitmap size.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

internal suspend fun applyChartArt(
    fragment: ChartDetailFragment,
    drawable: BitmapDrawable
) {
    if (fragment.context == null) {
        return
    }

    CommonUtils
        .appendLogs("ChartLifecycle", "setArtImageBg--" + fragment.artBitmapSize)
    fragment.awaitPalette(fragment.artBitmapSize)
    fragment.view?.findViewById<ImageView>(R.id.iv_collapsingImageBg)?.background = drawable
    // Only layout mode 1 lays the image out again and shows the full gradient; other modes keep
    // just the new background.
    if (ChartDetailFragment.layoutMode == 1) {
        fragment.view?.findViewById<ImageView>(R.id.iv_collapsingImageBg)?.requestLayout()
        fragment.view?.findViewById<View>(R.id.fullGradient)?.visibility = View.VISIBLE
    }
}
