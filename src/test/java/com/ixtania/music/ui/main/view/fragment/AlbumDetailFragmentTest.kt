package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.widget.TextView
import backend.CatalogServer
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.myplay.activity.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AlbumDetailFragmentTest {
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

    @Test
    fun theAlbumPageOpenedInMainActivityShowsTheAlbumAndItsTracksFromTheBackend() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = AlbumDetailFragment()
        page.arguments = Bundle().apply { putString("id", "301") }
        activity.addFragment(R.id.fl_container, null, page, false)

        val end = System.currentTimeMillis() + 60_000
        while (page.rows == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }

        assertEquals(listOf("Bhairav at Dawn", "Yaman Evening", "Desh Rain"), page.rows!!.map { it.data!!.title })
        assertEquals("Morning Ragas", page.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("301", AlbumDetailFragment.currentPlaylist!!.data.head.data.id)
    }
}
