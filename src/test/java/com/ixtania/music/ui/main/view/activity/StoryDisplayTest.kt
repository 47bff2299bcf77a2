package com.ixtania.music.ui.main.view.activity

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.data.preference.SharedPrefHelper
import backend.CatalogServer
import app.body.Misc2
import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.data.model.StoryItems
import com.ixtania.music.data.model.StoryPost
import com.ixtania.music.ui.main.view.fragment.StoryDisplayFragment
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

/** The story screen as the home's story row opens it from the main screen, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class StoryDisplayTest {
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
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(what())
    }

    @Test
    fun aStoryOpensFromTheHomeRowAndPlaysOnThroughTheNextUsersStories() {
        val userId = call("POST", "/api/login", """{"process":"silent_login","client_data":{"username":{"value":"device-st"}}}""")
            .getJSONObject("result").getJSONObject("data").getString("userId")
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The row's first user has two stories, none watched yet.
        val post = StoryPost(items = listOf(StoryItems("4111"), StoryItems("4112")), count = 2)
        val users = arrayListOf(BodyDataItem(id = "4151", title = "Ixtania Music", misc = Misc2(post = post)), BodyDataItem(id = "4152", title = "Meera Rao"))
        main.startActivity(StoryDisplayActivity.intent(main, users, 0))
        val activity = Robolectric.buildActivity(StoryDisplayActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        // The stories play one after the other, each posted as read: the first user's two, then
        // the next user's; after the last one the story screen closes.
        val read = {
            val ids = call("GET", "/api/$userId/story").getJSONArray("data")
            (0 until ids.length()).map { ids.getString(it) }
        }
        waitFor { activity.isFinishing && read().size == 3 }
        assertEquals(1, activity.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertEquals(listOf("4111", "4112", "4113"), read())
        // The first user's stories are marked watched in the row's list, and its read count follows.
        val shown = activity.storyUsers!![0].misc!!.post!!
        assertEquals(listOf(true, true), shown.items.map { it.watch })
        assertEquals(2, shown.readCount)
        val last = activity.supportFragmentManager.fragments.filterIsInstance<StoryDisplayFragment>().first { it.isResumed }
        assertEquals("Meera Rao", last.requireView().findViewById<TextView>(R.id.tvStoryUser).text.toString())
        assertEquals("Behind the song", last.requireView().findViewById<TextView>(R.id.tvStoryTitle).text.toString())
    }

    @Test
    fun aPollStoryTakesTheUsersVoteAndShowsEachOptionsShare() {
        val userId = call("POST", "/api/login", """{"process":"silent_login","client_data":{"username":{"value":"device-poll"}}}""")
            .getJSONObject("result").getJSONObject("data").getString("userId")
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.startActivity(StoryDisplayActivity.intent(main, arrayListOf(BodyDataItem(id = "4153", title = "Listeners Choice")), 0))
        val activity = Robolectric.buildActivity(StoryDisplayActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<StoryDisplayFragment>().first() }
        val options = { page().view?.findViewById<LinearLayout>(R.id.pollLayout) }
        waitFor { options()?.childCount == 3 }
        assertEquals(listOf("Classical", "Pop", "Rock"), (0 until 3).map { (options()!!.getChildAt(it) as TextView).text.toString() })

        options()!!.getChildAt(1).performClick()
        waitFor { (options()?.getChildAt(1) as TextView?)?.text?.toString() == "Pop  100%" }
        assertEquals("Classical  0%", (options()!!.getChildAt(0) as TextView).text.toString())
    }
}
