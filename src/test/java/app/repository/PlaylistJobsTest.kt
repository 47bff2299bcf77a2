package app.repository

import android.os.Looper
import androidx.lifecycle.LiveData
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.state.ResourceStatus
import app.viewmodel.PlaylistDetailViewModel
import app.viewmodel.PlaylistViewModel3
import backend.CatalogServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** The playlist and library jobs, through the stand-in backend to the LiveData their screens observe. */
@RunWith(RobolectricTestRunner::class)
class PlaylistJobsTest {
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

    private fun call(method: String, path: String, body: JSONObject? = null): JSONObject {
        val c = URL(base + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        return JSONObject(c.inputStream.bufferedReader().readText())
    }

    private fun newUser(): String =
        call("POST", "/api/login", JSONObject("""{"process":"silent_login","client_data":{"username":{"value":"device-${System.nanoTime()}"}}}"""))
            .getJSONObject("result").getJSONObject("data").getString("userId")

    /** The first result after LOADING that the LiveData publishes. */
    private fun <T> settled(liveData: LiveData<Resource<T>>): Resource<T> {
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
    fun albumDetailCarriesTheAlbumAndItsSongs() {
        val result = settled(PlaylistViewModel3().loadPlaylist(app, "301"))

        assertEquals(ResourceStatus.SUCCESS, result.status)
        assertEquals("Morning Ragas", result.data!!.data.head.data.title)
        assertEquals(3, result.data!!.data.body.rows.size)
    }

    @Test
    fun podcastDetailCarriesItsEpisodes() {
        val result = settled(PlaylistDetailViewModel().fetchPlaylistByKey(app, "601"))

        assertEquals(ResourceStatus.SUCCESS, result.status)
        assertEquals("Sound Stories", result.data!!.data.head.data.title)
        assertEquals(2, result.data!!.data.body.rows.size)
    }

    @Test
    fun recommendedSongsAreTheMostPlayed() {
        val repo = PlaylistViewModel()
        runBlocking { getRecommendedPlayList(app, repo, "0") }

        val result = settled(repo.recommendedSongs)

        assertEquals(ResourceStatus.SUCCESS, result.status)
        assertEquals(listOf("104", "110", "107"), result.data!!.data!!.body!!.similar!!.take(3).map { it.data!!.id })
    }

    @Test
    fun deletedPlaylistLeavesTheUsersList() {
        val userId = newUser()
        val id = call("POST", "/api/$userId/playlist", JSONObject("""{"title":"Mine","tracks":["101"]}"""))
            .getJSONObject("data").getString("id")
        val repo = PlaylistViewModel()
        runBlocking { deletePlaylistCoroutine(app, repo, id) }

        val result = settled(repo.booleanResult)

        assertEquals(ResourceStatus.SUCCESS, result.status)
        assertEquals(0, call("GET", "/api/$userId/playlist").getJSONArray("data").length())
    }

    @Test
    fun followListAddsUpTheFollowedArtistsPlays() {
        val userId = newUser()
        call("POST", "/api/$userId/bookmark", JSONObject("""{"contentId":"201","typeId":"0","action":true}"""))
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)
        val repo = UserRepository()
        runBlocking { UserFollowDataFetch(app, repo, userId, userId).fetch() }

        val result = settled(repo.followModelLiveData)

        assertEquals(ResourceStatus.SUCCESS, result.status)
        assertEquals(5400 + 4100 + 2300, result.data!!.data!!.head!!.playcount)
        assertEquals(1, result.data!!.data!!.body!!.rows!!.size)
    }
}
