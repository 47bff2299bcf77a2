package com.ixtania.music.ui.main.view.fragment

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import backend.CatalogServer
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.myplay.activity.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The mood radio's filter sheet on the main screen (as the player's menu opens it), against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class MoodRadioFilterTest {
    private lateinit var base: String

    @Before
    fun start() {
        base = CatalogServer.start(0)
        System.setProperty("ixtania.backend", base)
        SharedPrefHelper.setInstance(SharedPrefHelper(RuntimeEnvironment.getApplication()))
    }

    @After
    fun stop() {
        CatalogServer.stop(base)
        System.clearProperty("ixtania.backend")
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    @Test
    fun aTempoEraAndLanguageChosenOnTheFilterPagesNarrowTheChosenMoodsRadioThatPlays() {
        BaseActivity.trackList = ArrayList()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sheet = MoodRadioFilterBottomSheetFragment()
        sheet.show(activity.supportFragmentManager, MoodRadioFilterBottomSheetFragment::class.java.name)
        val list = { id: Int -> sheet.view?.findViewById<RecyclerView>(id) }
        val title = { id: Int, row: Int -> list(id)!!.getChildAt(row).findViewById<TextView>(R.id.tvSearchItem).text.toString() }
        waitFor { list(R.id.rvMoodFilters)?.childCount == 3 && list(R.id.rvMoodFilterTempo)?.childCount == 3 && list(R.id.rvMoodFilterEra)?.childCount == 2
            && list(R.id.rvMoodFilterLanguage)?.childCount == 3 }
        assertEquals("Slow", title(R.id.rvMoodFilterTempo, 0))
        assertEquals("2020-2021", title(R.id.rvMoodFilterEra, 0))
        assertEquals("Hindi", title(R.id.rvMoodFilterLanguage, 0))
        assertEquals("Calm", title(R.id.rvMoodFilters, 1))

        list(R.id.rvMoodFilterTempo)!!.getChildAt(0).performClick()
        list(R.id.rvMoodFilterEra)!!.getChildAt(0).performClick()
        list(R.id.rvMoodFilterLanguage)!!.getChildAt(0).performClick()
        list(R.id.rvMoodFilters)!!.getChildAt(1).performClick()
        waitFor { BaseActivity.trackList.size == 3 && shadowOf(activity.application).allStartedServices.any { it.action == "PLAY" } }
        // Calm is classical and folk; of those, the slow Hindi songs of albums out in 2020-2021, most played first.
        assertEquals(listOf("Bhairav at Dawn", "Yaman Evening", "Desh Rain"), BaseActivity.trackList.map { it.title })
    }
}
