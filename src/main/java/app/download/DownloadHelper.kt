package app.download

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadManager
import java.io.File
import java.util.concurrent.Executors

/**
 * The media3 download manager that video downloads go through (DemoDownloadService runs it): one
 * for the app, its downloads kept in a cache under the app's files.
 */
object DownloadHelper {
    private var downloadManager: DownloadManager? = null
    private var tracker: DialogCallbacks? = null

    /** The app's download tracker (what is downloaded, queued or failed). */
    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): DialogCallbacks =
        tracker ?: DialogCallbacks(context.applicationContext).also { tracker = it }

    /** The same tracker, as the download service's notification step asks for it. */
    @JvmStatic
    fun getDownloadTracker(context: Context): DialogCallbacks = getInstance(context)

    @JvmStatic
    @Synchronized
    fun getDownloadManager(context: Context): DownloadManager {
        downloadManager?.let { return it }
        val appContext = context.applicationContext
        val databaseProvider = StandaloneDatabaseProvider(appContext)
        val cache = SimpleCache(File(appContext.filesDir, "downloads"), NoOpCacheEvictor(), databaseProvider)
        return DownloadManager(appContext, databaseProvider, cache, DefaultHttpDataSource.Factory(), Executors.newFixedThreadPool(2))
            .also { downloadManager = it }
    }
}

/** The download manager's helper under the name the download service's steps use. */
typealias DownloadUtil = DownloadHelper
