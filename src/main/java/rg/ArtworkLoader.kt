package rg

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide

/** What a track's artwork load ends in: the bitmap, or a failure. */
interface LoadCallback {
    fun onBitmapLoaded(resource: Bitmap)
    fun onLoadFailed()
}

/** Loads the artwork at [url] (blocking: call it off the main thread) and hands it to [callback]. */
fun loadArtwork(context: Context, url: String, callback: LoadCallback) {
    val bitmap = try {
        Glide.with(context).asBitmap().load(url).submit().get()
    } catch (e: Exception) {
        null
    }
    if (bitmap != null) callback.onBitmapLoaded(bitmap) else callback.onLoadFailed()
}
