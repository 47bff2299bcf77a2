package storage

import android.content.Context

/** Where the app writes the images it makes (a shared story's picture): its cache folder. */
object CacheDirectoryProvider {
    @JvmStatic
    fun getCacheDirectory(context: Context): String = context.cacheDir.path
}
