package com.ixtania.music.ui.main.view.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import backend.CatalogServer
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.customview.CustomTabView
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
import java.time.Duration

/** The podcast page, opened from a Search tab result: its head, its episodes, and following it (kept when it opens again), against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class PodcastPageTest {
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

    private fun call(method: String, path: String, body: String? = null): JSONObject {
        val c = URL(base + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (body != null) {
            c.doOutput = true
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return JSONObject(c.inputStream.bufferedReader().readText())
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    private fun followed(userId: String): List<String> {
        val rows = call("GET", "/api/$userId/1/bookmark/type?typeId=109").getJSONObject("data").getJSONObject("body").getJSONArray("rows")
        return (0 until rows.length()).map { rows.getJSONObject(it).getJSONObject("data").getString("id") }
    }

    @Test
    fun thePodcastPageListsItsEpisodesAndFollowTogglesOnTheBackend() {
        val events = java.util.concurrent.LinkedBlockingQueue<app.analytics2.UserAttribute>()
        app.analytics2.EventManager.instance = app.analytics2.EventManager().apply {
            listeners.add(object : app.analytics2.AttributeListener {
                override fun onAttributeAdded(userAttribute: app.analytics2.UserAttribute) {}
                override fun onAttributeRemoved(userAttribute: app.analytics2.UserAttribute) { events.add(userAttribute) }
            })
        }
        val userId = call("POST", "/api/login", """{"process":"silent_login","client_data":{"username":{"value":"device-p1"}}}""")
            .getJSONObject("result").getJSONObject("data").getString("userId")
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)
        // The Search tab of the bottom menu finds the podcast; a tap on it opens its page.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<CustomTabView>(R.id.tabMenu).getChildAt(3).performClick()
        var tab: SearchAllTabFragment? = null
        waitFor {
            tab = activity.supportFragmentManager.fragments.filterIsInstance<SearchAllTabFragment>().firstOrNull()
            tab?.view != null
        }
        tab!!.requireView().findViewById<AppCompatEditText>(R.id.et_Search).setText("sound stories")
        val results = { tab!!.childFragmentManager.fragments.filterIsInstance<SearchAllFragment>().mapNotNull { it.view?.findViewById<RecyclerView>(R.id.rvSearchAll) } }
        waitFor { results().any { it.childCount > 0 } }
        results().first { it.childCount > 0 }.getChildAt(0).performClick()
        var found: PodcastDetailsFragment? = null
        waitFor {
            found = activity.supportFragmentManager.fragments.filterIsInstance<PodcastDetailsFragment>().firstOrNull()
            found?.view != null
        }
        val page = found!!

        val episodes = { page.view?.findViewById<RecyclerView>(R.id.rvPodcastEpisodes) }
        waitFor { (episodes()?.childCount ?: 0) == 2 }
        val titles = (0 until 2).map { episodes()!!.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }
        assertEquals(listOf("The first record", "Songs about rivers"), titles)
        // The head as ActionHandler kind 24 shows it: the host after "By", and the description.
        assertEquals("By Meera Rao", page.requireView().findViewById<TextView>(R.id.tvSubTitle).text.toString())
        assertEquals("Musicians talk about one song each week.", page.requireView().findViewById<TextView>(R.id.tvReadMore).text.toString())
        // The fetched art fills the header, which takes the page colour (PodcastArtBackgroundCoroutine).
        waitFor { page.binding?.img1?.drawable is android.graphics.drawable.BitmapDrawable }
        assertTrue(page.binding!!.ivAlbumArt.drawable is android.graphics.drawable.BitmapDrawable)
        assertTrue(page.binding!!.headerLayout.background is android.graphics.drawable.ColorDrawable)

        val followLabel = { page.requireView().findViewById<TextView>(R.id.tvFollow).text.toString() }
        assertEquals("Follow", followLabel())
        page.requireView().findViewById<View>(R.id.llFollow).performClick()
        waitFor { followLabel() == "Following" }
        assertEquals(listOf("601"), followed(userId))
        // Following sends the "Favourited" event of the podcast (PodcastFollowEventSender).
        val favourited = events.filter { it.name == "Favourited" }.single().getAttributes()!!
        assertEquals("Sound Stories", favourited["Name"])
        assertEquals("601", favourited["Content ID"])

        // Opened again, the page finds the podcast among the user's followed ones (StateObserver kind 23).
        activity.onBackPressed()
        waitFor { activity.supportFragmentManager.fragments.none { it is PodcastDetailsFragment } }
        results().first { it.childCount > 0 }.getChildAt(0).performClick()
        var again: PodcastDetailsFragment? = null
        waitFor {
            again = activity.supportFragmentManager.fragments.filterIsInstance<PodcastDetailsFragment>().firstOrNull()
            again?.view?.findViewById<TextView>(R.id.tvFollow)?.text?.toString() == "Following"
        }
        val againLabel = { again!!.requireView().findViewById<TextView>(R.id.tvFollow).text.toString() }
        again!!.requireView().findViewById<View>(R.id.llFollow).performClick()
        waitFor { againLabel() == "Follow" }
        assertEquals(emptyList<String>(), followed(userId))
    }
}
