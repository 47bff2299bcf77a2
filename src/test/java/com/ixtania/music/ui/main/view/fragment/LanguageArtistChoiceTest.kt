package com.ixtania.music.ui.main.view.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import com.ixtania.music.start.AppStarter
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.myplay.activity.R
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
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/** The music language and artist choice that the main screen offers a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class LanguageArtistChoiceTest {
    private lateinit var base: String
    private lateinit var userId: String

    @Before
    fun signedInUser() {
        base = backend.CatalogServer.start(0)
        System.setProperty("ixtania.backend", base)
        val c = URL("$base/api/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("""{"process":"mobile_login","HE":true,"client_data":{"username":{"value":"9876500011"}}}""".toByteArray()) }
        userId = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("result").getJSONObject("data").getString("userId")
        SharedPrefHelper.instance = SharedPrefHelper(RuntimeEnvironment.getApplication())
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)
        SharedPrefHelper.getInstance().putValue(true, "real_user")
    }

    @After
    fun stopBackend() {
        backend.CatalogServer.stop(base)
        System.clearProperty("ixtania.backend")
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    private fun sheet(main: MainActivity) =
        main.supportFragmentManager.findFragmentByTag("OnboardingBottomSheetFragment") as LanguageArtistSelectBottomSheetFragment?

    /** Waits for the sheet's list to show [title] and taps that row. */
    private fun tap(sheet: LanguageArtistSelectBottomSheetFragment, title: String) {
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvLanguageArtist)
        idleUntil { sheet.items.any { it.title == title } }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(sheet.items.indexOfFirst { it.title == title })!!.itemView.performClick()
    }

    @Test
    fun chosenLanguagesAndArtistsAreKept() {
        val main = AppStarter().start(MainActivity::class.java.name, null) as MainActivity
        idleUntil { sheet(main)?.view != null }
        val sheet = sheet(main)!!
        tap(sheet, "Hindi")
        sheet.requireView().findViewById<View>(R.id.btnDone).performClick()

        // The artists of the app's language follow; the chosen one becomes a favourite artist.
        idleUntil { sheet.step == 1 }
        assertEquals(main.getString(R.string.account_choose_artists), sheet.requireView().findViewById<TextView>(R.id.tvHeading).text.toString())
        tap(sheet, "Lena Hart")
        sheet.requireView().findViewById<View>(R.id.btnDone).performClick()
        idleUntil { sheet(main) == null }

        assertEquals("hi", SharedPrefHelper.getInstance().getMusicLanguagePreference())
        val favourites = URL("$base/api/$userId/1/bookmark").readText()
        assertTrue(favourites, favourites.contains("Lena Hart") && !favourites.contains("The Night Owls"))
        // Done: not offered again.
        assertEquals(0, com.ixtania.music.utils.CommonUtils.getMaxRetries())
    }

    /** The device turns while the sheet shows: the main screen is made again with the sheet, which lists the languages again. */
    @Test
    fun theSheetShownWhileTheMainScreenIsMadeAgainComesBackWithTheLanguages() {
        val main = AppStarter().start(MainActivity::class.java.name, null) as MainActivity
        idleUntil { sheet(main)?.view != null }
        main.recreate()
        ShadowLooper.idleMainLooper()

        val again = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
            .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).single() as MainActivity
        val sheet = sheet(again)!!
        idleUntil { sheet.items.any { it.title == "Hindi" } }
        assertTrue(sheet.isAdded)
    }

    @Test
    fun aSheetLeftWithoutAChoiceIsOfferedOnThreeStartsOnly() {
        repeat(3) {
            val main = AppStarter().start(MainActivity::class.java.name, null) as MainActivity
            idleUntil { sheet(main)?.view != null }
            sheet(main)!!.dismiss()
        }
        val main = AppStarter().start(MainActivity::class.java.name, null) as MainActivity
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertNull(sheet(main))
    }
}
