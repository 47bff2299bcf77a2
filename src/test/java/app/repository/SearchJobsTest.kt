package app.repository

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.state.ResourceStatus
import app.viewmodel.SearchViewModel2
import backend.CatalogServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The search screen's jobs: the query's results and the recommendations, through the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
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

    private fun <T> settled(liveData: androidx.lifecycle.LiveData<Resource<T>>): Resource<T> {
        val seen = ArrayList<Resource<T>>()
        liveData.observeForever { if (it != null) seen.add(it) }
        val end = System.currentTimeMillis() + 60_000
        while (seen.none { it.status != ResourceStatus.LOADING } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return seen.first { it.status != ResourceStatus.LOADING }
    }

    @Test
    fun searchFindsTheSongsAndAlbumsTheWordsName() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val result = settled(SearchViewModel2().searchContent(activity, "midnight drive")!!)

        assertEquals(ResourceStatus.SUCCESS, result.status)
        assertEquals(listOf("110", "111", "112"), result.data!!.data!!.body!!.song!!.map { it.data!!.id })
        assertEquals(4, result.data!!.data!!.body!!.all!!.size)
    }

    @Test
    fun recommendationsAreTheMostPlayedSongs() {
        val repo = SearchViewModel()
        runBlocking { SearchRecommendationFetcher(repo, app).getRecommendationDataList() }

        val result = settled(repo.recommendations)

        assertEquals(ResourceStatus.SUCCESS, result.status)
        assertEquals(listOf("Neon Nights", "Midnight Drive"), result.data!!.take(2).map { it.data!!.title })
    }
}
