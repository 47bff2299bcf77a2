package com.ixtania.music.ui.base

import android.graphics.Bitmap
import com.ixtania.music.utils.CommonUtils
import java.net.URL

suspend inline fun ArtImageBitmapLoader(activity: BaseActivity): Bitmap? {
    try {
        CommonUtils.logDebugMessage("ImageArtworkDW","BaseActivity-setArtImageBg-artImageUrl-1-"+activity.artImageUrl)
        val url = URL(activity.artImageUrl)
        CommonUtils.logDebugMessage("ImageArtworkDW","BaseActivity-setArtImageBg-urlImage-2-"+url)
        // An exception from either parsing the URL or fetching the bitmap lands in the catch, so
        // both get the same fallback.
        return BaseActivity.getBitmapFromURL(url)
    } catch (e: Exception) {
        CommonUtils.logDebugMessage("ImageArtworkDW","BaseActivity-setArtImageBg-artImageUrl-3-"+activity.artImageUrl)

        // Thumbnail paths are retried as local files
        if (activity.artImageUrl.toString().contains(".thbn")) {
            val contentArtworkFileName = "file://" + activity.artImageUrl
            CommonUtils.logDebugMessage("ImageArtworkDW","BaseActivity-setArtImageBg-contentArtworkFileName-4-"+contentArtworkFileName)
            val url = URL(contentArtworkFileName)
            CommonUtils.logDebugMessage("ImageArtworkDW","BaseActivity-setArtImageBg-urlImage-5-"+url)
            return BaseActivity.getBitmapFromURL(url)
        } else {
            CommonUtils.logDebugMessage("ImageArtworkDW","BaseActivity-setArtImageBg-artImageUrl-6-"+activity.artImageUrl)
        }
    }
    // Reached only when the first attempt failed and the path had no ".thbn".
    return null
}
