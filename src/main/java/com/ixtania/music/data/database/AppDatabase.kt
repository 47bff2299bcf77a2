package com.ixtania.music.data.database

import androidx.room.Room
import app.download.db.BodyItemDao
import app.download.db.DownloadQueueDao
import app.download.db.DownloadedAudioDao
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.utils.CommonUtils
import db.TrackRepository
import o6.j_2

/**
 * The app's Room database: the player queue, the download queue, the downloaded items and the
 * home rows kept for offline use. Room builds it from its generated implementation (AppDatabase_Impl), which holds
 * the schema and the DAO implementations.
 */
abstract class AppDatabase : j_2() {

    /** The player queue (the `track` table). */
    abstract fun trackDao(): TrackRepository

    abstract fun downloadQueueDao(): DownloadQueueDao

    abstract fun downloadedAudioDao(): DownloadedAudioDao

    abstract fun bodyRowsDao(): BodyItemDao

    /** The same DAOs under the names some callers use. */
    fun getDownloadQueueDao(): DownloadQueueDao = downloadQueueDao()

    fun queueDao(): TrackRepository = trackDao()

    fun getDownloadedAudioDao(): DownloadedAudioDao = downloadedAudioDao()

    fun downloadDao(): DownloadedAudioDao = downloadedAudioDao()

    fun audioDao(): DownloadedAudioDao = downloadedAudioDao()

    companion object {
        private const val TAG = "AppDatabase"
        private const val DATABASE_NAME = "app_database"

        @Volatile
        private var database: AppDatabase? = null

        /**
         * The one database of the app, opened on first use with the application context; null
         * when it can't be opened (the callers then skip their database work).
         */
        fun getInstance(): AppDatabase? {
            database?.let { return it }
            return synchronized(this) {
                database ?: try {
                    Room.databaseBuilder(IxtaniaMusicApp.appContext, AppDatabase::class.java, DATABASE_NAME)
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .build()
                        .also { database = it }
                } catch (e: RuntimeException) {
                    CommonUtils.logDebugMessage(TAG, "database not opened: " + e.message)
                    null
                }
            }
        }

        fun getDatabase(): AppDatabase? = getInstance()

        fun getAppDatabase(): AppDatabase? = getInstance()

        val instance: AppDatabase?
            @JvmName("instance") get() = getInstance()
    }
}
