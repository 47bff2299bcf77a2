package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import com.ixtania.music.utils.CommonUtils
import java.net.URL

/**
 * Downloads the bitmap at [url]. Used by [ArtImageBgLoader] for art entries that
 * are not existing files.
 */
class RemoteBitmapLoader(private val url: String) {
    /**
     * URL throws for a malformed string; in the loader that exception discards the collage.
     */
    fun load(): Bitmap? =
        CommonUtils.downloadBitmap(URL(url))
}
