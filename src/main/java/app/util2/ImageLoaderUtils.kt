/*
 * Loads an image into a view only when CanLoadImageLambda allows it; a null context does nothing.
 * The check runs inside runBlocking, so the calling thread waits for it. The actual load is then
 * started as a coroutine on the main dispatcher.
 */
package app.util2

import android.content.Context
import android.util.Log
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object ImageLoaderUtils {
    @JvmStatic
    fun loadImage(
        size: Int,
        context: Context?,
        imageView: ImageView,
        imageUrl: String
    ) {
        context?.let { cxInfo ->
            if (runBlocking {
                    val result = CanLoadImageLambda().check()
                    result
                }) {
                try {
                    CoroutineScope(Dispatchers.Main).launch {
                        // The view is filled later, after this function has already returned.
                        LoadImageLambda(
                            cxInfo,
                            imageUrl,
                            size,
                            imageView
                        ).load()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.v("GlideException", " " + e.localizedMessage!! + "\n" + imageUrl)
                }

            }
        }
    }
}
