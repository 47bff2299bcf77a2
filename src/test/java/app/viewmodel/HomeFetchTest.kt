package app.viewmodel

import android.os.Looper
import app.data.preference.SharedPrefHelper
import app.state.ResourceStatus
import backend.CatalogServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home listing fetch the home view models start, through the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class HomeFetchTest {
    private lateinit var base: String
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        base = CatalogServer.start(0)
        System.setProperty("ixtania.backend", base)
        SharedPrefHelper.setInstance(SharedPrefHelper(app))
    }

    @After
    fun stopBackend() {
        CatalogServer.stop(base)
        System.clearProperty("ixtania.backend")
    }

    @Test
    fun homeOfALanguageHoldsOnlyTheRowsItHasContentFor() {
        val liveData = HomeViewModel().fetchHome(app, "$base/api/home?lang=ta")
        var headings: List<String?>? = null
        liveData.observeForever { if (it?.status == ResourceStatus.SUCCESS) headings = it.data!!.data!!.body!!.rows!!.map { row -> row!!.heading } }
        val end = System.currentTimeMillis() + 60_000
        while (headings == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf("Stories", "Trending songs", "New albums", "Playlists for you", "Popular artists"), headings)
    }
}
