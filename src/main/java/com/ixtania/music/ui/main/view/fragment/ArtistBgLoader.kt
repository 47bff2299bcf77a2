/*
 * Fetches the artist artwork from the fragment's art image URL and decodes it into a bitmap. When
 * updateSize is set, it stores the bitmap's size on the fragment and asks the fragment to redraw
 * its background with that size. The download runs as a deferred job in the fragment's
 * loaderScope, and a second loaderScope job on the IO dispatcher waits for it. The background
 * update is then posted to updateScope. Any exception is printed and dropped, so a failure leaves
 * the background as it was.
 */
package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.webkit.URLUtil
import android.widget.RelativeLayout
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.URL

class ArtistBgLoader(
    private val fragment: ArtistDetailsFragment,
    private val updateSize: Boolean
) {
    suspend fun invokeSuspend() {
        try {
            if (fragment.activity != null) {
                // Loading starts only when the URL is non-empty and well-formed and the fragment's
                // view still holds the movieDetailroot layout, so a fragment without that view
                // skips the download.
                if (!fragment.artImageUrl.isNullOrEmpty() && URLUtil.isValidUrl(fragment.artImageUrl) &&
                    (fragment.view
                        ?.findViewById<RelativeLayout>(R.id.movieDetailroot)) != null
                ) {
                    val defBmp = fragment.loaderScope.async<Bitmap?> {
                        val imageUrl = URL(fragment.artImageUrl)
                        var bmp: Bitmap? = null
                        try {
                            // use closes the stream even if decoding throws; an IOException leaves
                            // bmp null, and BitmapFactory also returns null for data it cannot
                            // decode.
                            bmp = imageUrl.openStream().use { BitmapFactory.decodeStream(it) }
                        } catch (e: IOException) {
                        }
                        bmp
                    }

                    fragment.loaderScope.launch(Dispatchers.IO) {
                        try {
                            val defBmp1 = defBmp.await()
                            val drDef = BitmapDrawable(fragment.resources, defBmp1)
                            if (updateSize) {
                                // A null bitmap, from a failed download or decode, skips the size
                                // update entirely.
                                if (defBmp1 != null) {
                                    fragment.bitmapSize =
                                        CommonUtils.getBitmapSize(defBmp1)
                                    // The background update goes through updateScope instead of
                                    // the IO job, and it is skipped if the fragment has lost its
                                    // context while the image loaded.
                                    fragment.updateScope.launch {
                                        if (fragment.context != null) {
                                            CommonUtils.logDebugMessage(
                                                "ArtistLifecycle",
                                                "setArtImageBg--${fragment.bitmapSize}"
                                            )
                                            fragment.updateBackground(fragment.bitmapSize)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
