package com.ixtania.music.data.model

import app.constants.AppConstants
import backend.CatalogServer
import com.google.gson.Gson
import com.ixtania.music.utils.ProUserBucketJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class HomeModelTest {
    private lateinit var base: String

    @Before
    fun startBackend() {
        base = CatalogServer.start(0)
        System.setProperty("ixtania.backend", base)
    }

    @After
    fun stopBackend() {
        CatalogServer.stop(base)
        System.clearProperty("ixtania.backend")
    }

    /** Rows are read by their keys (FieldAlias) and every row passes the subscriber check. */
    @Test
    fun homeRowsFromTheBackendPassTheSubscriberCheckWithTheirKeys() {
        val home = Gson().fromJson(URL(AppConstants.BASE_URL + "home").readText(), HomeModel::class.java)
        val count = home.data!!.body!!.rows!!.size

        val rows = ProUserBucketJob().invokeSuspend(home).data!!.body!!.rows!!

        assertEquals(count, rows.size)
        // The story row comes first, then the trending songs.
        val trending = rows[1]!!
        assertEquals("row2", trending.id)
        assertEquals("Trending songs", trending.heading)
        assertEquals(21, trending.type)
        val song = trending.items!![0]!!.data!!
        assertTrue(song.genre!!.isNotEmpty())
        assertTrue(song.misc!!.artist!!.isNotEmpty())
    }
}
