package app.network

import android.os.Looper
import app.constants.AppConstants
import backend.CatalogServer
import com.google.gson.Gson
import com.ixtania.music.data.model.SuggestionRespModel
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private lateinit var base: String

    /** What the callback got: the object, or "null" when it was handed null. */
    private class Answer : VolleyCallback {
        var done = false
        var obj: JSONObject? = null
        override fun onObjectResponse(response: JSONObject?) { obj = response; done = true }
        override fun onArrayResponse(response: JSONArray?) { done = true }
    }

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

    private fun await(answer: Answer) {
        val end = System.currentTimeMillis() + 60_000
        while (!answer.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("no answer", answer.done)
    }

    @Test
    fun searchSuggestionsComeFromTheCatalogIntoTheModel() {
        val answer = Answer()
        ApiClient.getInstance(RuntimeEnvironment.getApplication())!!
            .fetchFilteredUrl(AppConstants.SEARCH_SUGGESTION_URL + "night", JSONObject(), answer)
        await(answer)
        val model = Gson().fromJson(answer.obj.toString(), SuggestionRespModel::class.java)
        val names = model.data!!.map { it!!.name }
        // Titles containing the word, and songs of the artist whose name does.
        assertEquals(listOf("Neon Nights", "Midnight Drive", "Highway Ghosts", "Owl Song", "Midnight Drive", "The Night Owls").distinct(), names)
    }

    @Test
    fun aUrlNamingAnotherHostIsSentToTheBackend() {
        val answer = Answer()
        ApiClient.factory(RuntimeEnvironment.getApplication())!!
            .fetchCountries("https://store.example/api/store?country=AE", answer)
        await(answer)
        assertEquals("AE", answer.obj!!.getString("countryCode"))
        assertEquals("2", answer.obj!!.getString("storeId"))
    }

    @Test
    fun noNetworkHandsTheCallbackNull() {
        val closed = ServerSocket(0).use { it.localPort }
        System.setProperty("ixtania.backend", "http://127.0.0.1:$closed")
        val answer = Answer()
        ApiClient.getInstance(RuntimeEnvironment.getApplication())!!
            .postWithVariant(AppConstants.BASE_URL + "login", JSONObject(), answer)
        await(answer)
        assertNull(answer.obj)
    }
}
