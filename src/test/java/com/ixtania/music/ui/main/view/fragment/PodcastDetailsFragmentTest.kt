package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.os.Looper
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PodcastDetailsFragmentTest {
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
    fun thePodcastPageOpenedInTheMainScreenShowsThePodcastTheBackendHas() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = PodcastDetailsFragment().apply { arguments = Bundle().apply { putString("id", "601") } }
        activity.supportFragmentManager.beginTransaction().add(R.id.fl_container, page).commitNow()

        val title = { page.requireView().findViewById<TextView>(R.id.tvTitle).text.toString() }
        val end = System.currentTimeMillis() + 10_000
        while (title().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Sound Stories", title())
        assertEquals("Meera Rao", page.requireView().findViewById<TextView>(R.id.tvSubTitle).text.toString())
        assertEquals("601", PodcastDetailsFragment.podcastDetailModel!!.data.head.data.id)
    }
}
