package com.ixtania.music.ui.main.view.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Builds the album-art bitmap for the downloaded content screen. With up to three
 * art paths only the first file is decoded. With more paths, existing files are
 * decoded and passed through `blurBitmap`, other entries are downloaded, and the
 * bitmaps are combined with `createCollageBitmap`. The result is applied on the
 * main thread.
 */
class ArtImageBgLoader(
    private val artWorkImages: ArrayList<String>,
    private val fragment: DownloadedContentDetailFragment,
    private val colorDrawable: ColorDrawable,
    private val fallbackDrawable: Drawable,
) {
    /**
     * Both failure paths end in no bitmap or no art, never an exception to the caller; the inner
     * catch still lets the applier run with a null bitmap.
     */
    suspend fun load() {
        try {
            var resultBitmap: Bitmap? = null
            try {
                if (artWorkImages.size <= 3) {
                    // An empty list throws here and is swallowed by the inner catch, so the
                    // applier still runs with a null bitmap.
                    val imgFile = File(artWorkImages[0])
                    if (imgFile.exists()) {
                        resultBitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
                    }
                } else {
                    val bitmaps = ArrayList<Bitmap>()
                    for (i in artWorkImages.indices) {
                        val imgFile = File(artWorkImages[i])
                        val bitmap = if (imgFile.exists()) {
                            val b = BitmapFactory.decodeFile(imgFile.absolutePath)
                            // A file that exists but fails to decode throws on the non-null
                            // assertion, which abandons the whole collage, not just this entry.
                            CommonUtils.blurBitmap(b!!)
                        } else if (!CommonUtils.isPlainText(artWorkImages[i])) {
                            // A failed download returns null, and the assertion turns that into an
                            // exception that drops the entire collage.
                            GlobalScope.async { RemoteBitmapLoader(artWorkImages[i]).load() }.await()!!
                        } else {
                            null
                        }
                        // Plain-text entries are skipped, so the collage may hold fewer bitmaps
                        // than there are paths.
                        if (bitmap != null) bitmaps.add(bitmap)
                    }
                    resultBitmap = CommonUtils.createCollageBitmap(bitmaps)
                }
            } catch (e: Exception) {
                // Any failure leaves the art without a bitmap.
            }
            // View access must happen on the main thread; decoding and downloading stay on the
            // caller's dispatcher.
            withContext(Dispatchers.Main) {
                val cover = resultBitmap
                ArtImageBgApplier(fragment, cover, colorDrawable, fallbackDrawable).applyBitmap()
            }
        } catch (e: Exception) {
            // Failures while applying the art are ignored.
        }
    }
}
