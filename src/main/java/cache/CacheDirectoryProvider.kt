package cache

import android.content.Context
import java.io.File

/**
 * Where downloads keep their side files (thumbnails, lyrics): the directory path, ending with its
 * separator, and each item's thumbnail file name; and the URLs last handed to the audio downloads.
 */
object CacheDirectoryProvider {
    @JvmStatic var cachedUrls: Array<String?> = emptyArray()
        private set

    @JvmStatic
    fun getDirectory(context: Context): String {
        val dir = File(context.filesDir, "download_cache")
        dir.mkdirs()
        return dir.path + File.separator
    }

    @JvmStatic
    fun getFileName(contentId: String): String = "audio_$contentId.thbn"

    @JvmStatic
    fun setCachedUrls(urls: Array<String?>) {
        cachedUrls = urls
    }
}
