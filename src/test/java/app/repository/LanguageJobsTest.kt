package app.repository

import android.os.Looper
import app.data.preference.SharedPrefHelper
import app.state.ResourceStatus
import app.viewmodel.PreferenceViewModel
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

/** The language and genre selection jobs and the preference save, through the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class LanguageJobsTest {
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

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun videoGenresAreTheCatalogsGenres() {
        val repo = LanguageViewModel()
        runBlocking { getVideoGenreListJob(repo, app) }
        idleUntil { repo.languageSelection.value?.status == ResourceStatus.SUCCESS }

        val rows = repo.languageSelection.value!!.data!!.data!!.body!!.rows!!
        assertEquals(listOf("classical", "pop", "rock", "folk"), rows[0]!!.items!!.map { it!!.code })
    }

    @Test
    fun savedPreferenceIsKeptForTheUser() {
        val userId = call("POST", "/api/login", JSONObject("""{"process":"silent_login","client_data":{"username":{"value":"device-9"}}}"""))
            .getJSONObject("result").getJSONObject("data").getString("userId")
        SharedPrefHelper.getSecondInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)

        PreferenceViewModel.savePreference(app, """{"type":"language","preference":["ta"]}""")
        val saved = { call("GET", "/api/$userId/preference/type/language").getJSONObject("data").getJSONArray("data").getJSONObject(0) }
        idleUntil { saved().optJSONArray("preference")?.optString(0) == "ta" }

        assertEquals("ta", saved().getJSONArray("preference").getString(0))
    }
}
