package com.ixtania.music.data.database

import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /** Room refuses database work on the main thread, so the calls run where the app runs them. */
    private fun <T> offMain(work: () -> T): T = Executors.newSingleThreadExecutor().let { e ->
        try { e.submit(work).get() } finally { e.shutdown() }
    }

    @Test
    fun theAppsDatabaseOpensThroughRoomAndKeepsADownloadedAudio() {
        val db = AppDatabase.getInstance()
        assertNotNull(db)
        val found = offMain {
            db!!.downloadedAudioDao().insert(
                DownloadedAudio(contentId = "501", title = "Song", downloadStatus = 4, duration = 215,
                    downloadedFilePath = "/files/501.mp3", f_playcount = "12")
            )
            Pair(db.getDownloadedAudioDao().getByContentId("501"), db.downloadedAudioDao().getByContentId("502"))
        }
        val audio = found.first!!
        assertNotNull(audio.aId)
        assertEquals("Song", audio.title)
        assertEquals(4, audio.downloadStatus)
        assertEquals(215L, audio.duration)
        assertEquals("/files/501.mp3", audio.downloadedFilePath)
        assertEquals("12", audio.f_playcount)
        assertNull(found.second)
    }

    @Test
    fun aQueuedDownloadKeepsItsFieldsAndTakesAStatusByItsQueueId() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        val queued = offMain {
            val dao = db.downloadQueueDao()
            dao.insertQueue(DownloadQueue(contentId = "77", title = "Episode", contentType = 3, duration = 1800L,
                downloadedFilePath = "", f_fav_count = "5"))
            val qId = dao.getQueueByUrl("77")!!.qId!!
            dao.updateStatus(qId.toInt(), 2)
            dao.getQueueById(qId.toInt())
        }!!
        db.close()
        assertEquals("Episode", queued.title)
        assertEquals(3, queued.contentType)
        assertEquals(1800L, queued.duration)
        assertEquals("5", queued.f_fav_count)
        assertEquals(2, queued.downloadStatus)
    }
}
