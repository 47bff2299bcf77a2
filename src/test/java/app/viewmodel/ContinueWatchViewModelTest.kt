package app.viewmodel

import android.os.Looper
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.state.ResourceStatus
import backend.CatalogServer
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.ContinueWhereLeftModel
import com.ixtania.music.start.AppStarter
import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.myplay.activity.R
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
import java.net.ServerSocket
import java.net.URL

/** The splash's continue-where-left request, through the stand-in backend to the LiveData it observes. */
@RunWith(RobolectricTestRunner::class)
class ContinueWatchViewModelTest {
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

    private fun post(path: String, body: JSONObject): JSONObject {
        val c = URL(base + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(c.inputStream.bufferedReader().readText())
    }

    /** Fetches as the splash does and returns the first result that is not LOADING. */
    private fun fetch(): Resource<ContinueWhereLeftModel> {
        val liveData = ContinueWatchViewModel().fetchContinueWhereLeft(app, 1, HeadItemsItem(null, null, null, 7, null))
        val seen = ArrayList<Resource<ContinueWhereLeftModel>>()
        liveData.observeForever { seen.add(it) }
        val end = System.currentTimeMillis() + 60_000
        while (seen.none { it.status != ResourceStatus.LOADING } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return seen.first { it.status != ResourceStatus.LOADING }
    }

    @Test
    fun whatTheUserPlayedArrivesNewestFirst() {
        val login = post("/api/login", JSONObject("""{"process":"silent_login","client_data":{"username":{"value":"device-7"}}}"""))
        val userId = login.getJSONObject("result").getJSONObject("data").getString("userId")
        post("/api/$userId/stream", JSONObject().put("contentId", "101"))
        post("/api/$userId/stream", JSONObject().put("contentId", "103"))
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)

        val result = fetch()

        assertEquals(ResourceStatus.SUCCESS, result.status)
        assertEquals(listOf("103", "101"), result.data!!.map { it!!.data!!.id })
        assertEquals(listOf("Desh Rain", "Bhairav at Dawn"), result.data!!.map { it!!.data!!.title })
    }

    @Test
    fun theSplashKeepsWhatTheUserPlayedForThePlayersToResume() {
        val login = post("/api/login", JSONObject("""{"process":"silent_login","client_data":{"username":{"value":"device-8"}}}"""))
        val userId = login.getJSONObject("result").getJSONObject("data").getString("userId")
        post("/api/$userId/stream", JSONObject().put("contentId", "101"))
        post("/api/$userId/stream", JSONObject().put("contentId", "103"))
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)
        IxtaniaMusicApp.instance.continueWhereLeftList = null

        AppStarter().start("", null)

        val end = System.currentTimeMillis() + 60_000
        while (IxtaniaMusicApp.instance.continueWhereLeftList == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("103", "101"), IxtaniaMusicApp.instance.continueWhereLeftList!!.map { it!!.data!!.id })
    }

    @Test
    fun noBackendGivesTheGenericError() {
        val closed = ServerSocket(0).use { it.localPort }
        System.setProperty("ixtania.backend", "http://127.0.0.1:$closed")

        val result = fetch()

        assertEquals(ResourceStatus.ERROR, result.status)
        assertEquals(app.getString(R.string.discover_str_2), result.message)
    }
}
