package com.ixtania.music.ui.main.view.activity

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.utils.customview.stories.FixedViewPager
import adapter.DiscoverRowsAdapter
import app.data.preference.SharedPrefHelper
import backend.CatalogServer
import com.ixtania.music.data.model.BodyDataItem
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

    private fun waitFor(shown: () -> String = { "" }, what: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(shown(), what())
    }

    private fun signIn(device: String): String {
        val userId = call("POST", "/api/login", """{"process":"silent_login","client_data":{"username":{"value":"$device"}}}""")
            .getJSONObject("result").getJSONObject("data").getString("userId")
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)
        return userId
    }

    /** The home's story row, once it shows the story users: the list of their circles. */
    private fun storyRow(main: MainActivity): RecyclerView {
        // Other pages hold a list under the same id, so the home's is the one whose first row holds users.
        fun lists(v: android.view.View): List<RecyclerView> = (if (v.id == R.id.rvRecentHistory && v is RecyclerView) listOf(v) else emptyList()) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        var rows: RecyclerView? = null
        var users: RecyclerView? = null
        val shown = {
            val first = rows?.findViewHolderForAdapterPosition(0)?.itemView
            "no story row; first row: " + first?.findViewById<TextView>(R.id.tvHeading)?.text +
                " with " + first?.findViewById<RecyclerView>(R.id.rvBucketItem)?.adapter + ", rows: " + rows?.adapter?.itemCount +
                ", screen: " + com.ixtania.music.start.AppStarter.visibleText(main)
        }
        waitFor(shown) {
            rows = lists(main.window.decorView).firstOrNull { it.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.rvBucketItem) != null }
            users = rows?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.rvBucketItem)
            users?.adapter is DiscoverRowsAdapter.StoryUsersAdapter && users!!.childCount > 0
        }
        assertEquals("Stories", rows!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvHeading).text.toString())
        return users!!
    }

    /** The row's names, each scrolled into view. */
    private fun names(users: RecyclerView) = (0 until users.adapter!!.itemCount).map {
        users.scrollToPosition(it)
        shadowOf(Looper.getMainLooper()).idle()
        users.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvTitle).text.toString()
    }

    @Test
    fun aStoryOpensFromTheHomeRowAndPlaysOnThroughTheNextUsersStories() {
        val userId = signIn("device-st")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val users = storyRow(main)
        assertEquals(listOf("Ixtania Music", "Raga House", "Paper Label", "Meera Rao", "Listeners Choice"), names(users))
        users.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        users.getChildAt(0).performClick()
        val activity = Robolectric.buildActivity(StoryDisplayActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        // The stories play one after the other, each posted as read: the first user's two, then
        // the next users'; after the last one the story screen closes.
        val read = {
            val ids = call("GET", "/api/$userId/story").getJSONArray("data")
            (0 until ids.length()).map { ids.getString(it) }
        }
        waitFor { activity.isFinishing && read().size == 4 }
        assertEquals(2, activity.findViewById<FixedViewPager>(R.id.viewPager).currentItem)
        assertEquals(listOf("4111", "4112", "4113", "4114"), read())
        // The first user's stories are marked watched in the row's list, and its read count follows.
        val shown = activity.storyUsers!![0].misc!!.post!!
        assertEquals(listOf(true, true), shown.items.map { it.watch })
        assertEquals(2, shown.readCount)
        val last = activity.supportFragmentManager.fragments.filterIsInstance<StoryDisplayFragment>().first { it.isResumed }
        assertEquals("Listeners Choice", last.requireView().findViewById<TextView>(R.id.tvStoryUser).text.toString())
        assertEquals("Which sound this week?", last.requireView().findViewById<TextView>(R.id.tvStoryTitle).text.toString())
    }

    @Test
    fun aUserWhoseStoriesWereAllReadMovesAfterTheUnreadOnesInTheRow() {
        val userId = signIn("device-sorted")
        call("POST", "/api/$userId/story", """{"storyId":"4111"}""")
        call("POST", "/api/$userId/story", """{"storyId":"4112"}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf("Meera Rao", "Raga House", "Paper Label", "Listeners Choice", "Ixtania Music"), names(storyRow(main)))
    }

    @Test
    fun aPollStoryTakesTheUsersVoteAndShowsEachOptionsShare() {
        signIn("device-poll")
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
