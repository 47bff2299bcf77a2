/*
 * Drives the header art: for a valid contentTitle URL, it paints the placeholder on the main
 * thread, then downloads the bitmap and derives palette colors in scope.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.webkit.URLUtil
import android.widget.RelativeLayout
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun MyMixDetailFragment.ArtImageBgCoroutine2(fromPaletteThumb:Boolean){
    if (activity==null)
        return
    if (!TextUtils.isEmpty(contentTitle) && URLUtil.isValidUrl(contentTitle)) {
        if (view?.findViewById<RelativeLayout>(R.id.albumDetailroot) == null)
            return
        var color = ColorDrawable(resources.getColor(R.color.home_bg_color))
        withContext(Dispatchers.Main) {
            ArtBackgroundCoroutine(color)
        }

        // The Deferred goes to the launched palette job, which awaits it, so this function returns
        // without waiting for the download.
        var bitmap = scope.async {
            ArtBitmapDownloadCoroutine()
        }

        scope.launch {
            ArtBitmapPaletteCoroutine(bitmap, fromPaletteThumb)
        }
    }
}
