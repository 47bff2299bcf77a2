package com.ixtania.music.ui.main.view.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.data.preference.SharedPrefHelper
import backend.CatalogServer
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.myplay.activity.R
import org.json.JSONObject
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
import java.net.HttpURLConnection
import java.net.URL

/** A user's own playlist page, reached from the Library tab's playlists: its edit icon and its share menu. */
@RunWith(RobolectricTestRunner::class)
class PlaylistEditShareTest {
    private lateinit var base: String
    private lateinit var userId: String
    private lateinit var playlistId: String

    @Before
    fun startBackend() {
        base = CatalogServer.start(0)
        System.setProperty("ixtania.backend", base)
        userId = call("POST", "/api/login", JSONObject("""{"process":"silent_login","client_data":{"username":{"value":"device-${System.nanoTime()}"}}}"""))
            .getJSONObject("result").getJSONObject("data").getString("userId")
        SharedPrefHelper.setInstance(SharedPrefHelper(RuntimeEnvironment.getApplication()))
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)
        call("POST", "/api/$userId/playlist", JSONObject("""{"title":"Road Trip","tracks":["101","102"]}"""))
        playlistId = call("GET", "/api/$userId/playlist").getJSONArray("data").getJSONObject(0).getJSONObject("data").getString("id")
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

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (what()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Library tab, its playlists page, the playlist's row: its page, loaded. */
    private fun openPlaylist(): Pair<MainActivity, MyPlaylistDetailFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.findViewById<View>(R.id.tabMenu) as android.view.ViewGroup).getChildAt(4).performClick()
        waitFor { (activity.supportFragmentManager.findFragmentById(R.id.fl_container) as? LibraryMainTabFragment)?.view != null }
        val tab = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as LibraryMainTabFragment
        tab.requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        waitFor { tab.pages[1].let { it.isResumed && it.view != null } }
        val list = tab.pages[1].requireView().findViewById<RecyclerView>(R.id.rvMusicPlaylist)
        waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        list.getChildAt(1).findViewById<View>(R.id.llMain).performClick()
        waitFor { (activity.supportFragmentManager.findFragmentById(R.id.fl_container) as? MyPlaylistDetailFragment)?.playlistModel != null }
        return activity to activity.supportFragmentManager.findFragmentById(R.id.fl_container) as MyPlaylistDetailFragment
    }

    @Test
    fun theOwnersEditIconLetsTheNameBeTyped() {
        val (_, page) = openPlaylist()
        val name = page.requireView().findViewById<EditText>(R.id.etName)
        val edit = page.requireView().findViewById<View>(R.id.ivEditPlaylist)
        assertEquals("Road Trip", name.text.toString())
        assertEquals(View.VISIBLE, edit.visibility)
        assertTrue(!name.isEnabled)

        edit.performClick()

        assertTrue(name.isEnabled && name.hasFocus())
    }

    @Test
    fun theOwnersMenuSharesThePlaylistsLink() {
        val (activity, page) = openPlaylist()
        page.requireView().findViewById<View>(R.id.threeDotMenu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.childFragmentManager.findFragmentByTag("SharePlaylistDialog") as SharePlaylistDialog
        dialog.requireView().findViewById<View>(R.id.tvMenuShare).performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("$base/share/playlist/$playlistId", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** The playlist's share menu shows, then the device turns: the screen and its pages are made again. */
    private fun shareMenuMadeAgain(): Pair<MainActivity, SharePlaylistDialog> {
        val (activity, page) = openPlaylist()
        page.requireView().findViewById<View>(R.id.threeDotMenu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.childFragmentManager.findFragmentByTag("SharePlaylistDialog") is SharePlaylistDialog)

        activity.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as MainActivity
        return again to (again.supportFragmentManager.findFragmentById(R.id.fl_container)!!
            .childFragmentManager.findFragmentByTag("SharePlaylistDialog") as SharePlaylistDialog)
    }

    @Test
    fun theShareMenuShownWhileTheScreenIsMadeAgainComesBackAndCloses() {
        val (_, dialog) = shareMenuMadeAgain()
        dialog.requireView().findViewById<View>(R.id.tvCancel).performClick()
        waitFor { !dialog.isAdded }
        assertTrue(!dialog.isAdded)
    }

    @Test
    fun theShareMenuMadeAgainSendsNoEmptyShareAndCloses() {
        // The menu made again has lost the playlist's link.
        val (again, dialog) = shareMenuMadeAgain()
        dialog.requireView().findViewById<View>(R.id.tvMenuShare).performClick()
        waitFor { !dialog.isAdded }
        assertTrue(!dialog.isAdded)
        assertEquals(null, shadowOf(again).nextStartedActivity)
    }
}
