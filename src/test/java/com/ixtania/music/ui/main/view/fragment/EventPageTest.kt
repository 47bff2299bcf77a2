package com.ixtania.music.ui.main.view.fragment

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import com.ixtania.music.start.AppStarter
import com.ixtania.music.ui.tapLabel
import com.ixtania.myplay.activity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/** A ticketed event as a user reaches it: the home screen's "Events" row, its event tapped. */
@RunWith(RobolectricTestRunner::class)
class EventPageTest {

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun current(screen: Activity): Fragment =
        (screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fl_container)!!

    /**
     * From the main screen, the device logged in silently as the splash does (the page asks its user's
     * follows), taps the event in the home row "Events" and waits for its page to load.
     */
    private fun openEvent(): Pair<Activity, PaytmInsiderDetailsFragment> {
        val screen = AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null)
        val device = post("/api/login", """{"process":"silent_login","client_data":{"username":{"value":"device-event"}}}""")
        SharedPrefHelper.getInstance().saveString(device.getJSONObject("result").getJSONObject("data").getString("userId"), SharedPrefHelper.KEY_USER_ID)
        return screen to tapEvent(screen)
    }

    private fun tapEvent(screen: Activity): PaytmInsiderDetailsFragment {
        val home = current(screen) as DiscoverMainTabFragment
        waitFor { home.fragmentList.filterIsInstance<DiscoverTabFragment>().firstOrNull()?.rowList?.any { it.heading == "Events" } == true }
        val rowList = home.fragmentList.filterIsInstance<DiscoverTabFragment>().first().rowList!!
        val rows = screen.findViewById<View>(R.id.fl_container).findViewById<RecyclerView>(R.id.rvRecentHistory)
        val position = rowList.indexOfFirst { it.heading == "Events" }
        rows.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        val items = rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<RecyclerView>(R.id.rvBucketItem)
        items.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = current(screen) as PaytmInsiderDetailsFragment
        waitFor { page.view?.findViewById<View>(R.id.llSongs)?.visibility == View.VISIBLE }
        return page
    }

    /** A user signed in by mobile number on the backend the app runs against. */
    private fun signIn(): String {
        val c = URL(System.getProperty("ixtania.backend") + "/api/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("""{"process":"mobile_login","HE":true,"client_data":{"username":{"value":"9876500013"}}}""".toByteArray()) }
        val userId = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("result").getJSONObject("data").getString("userId")
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)
        return userId
    }

    /** Posts [json] to the backend the app runs against; its answer as JSON. */
    private fun post(path: String, json: String): JSONObject {
        val c = URL(System.getProperty("ixtania.backend") + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(json.toByteArray()) }
        return JSONObject(c.inputStream.bufferedReader().readText())
    }

    @Test
    fun anEventWhoseTicketTheUserBoughtShowsTheTicketButtonsInPlaceOfPlayAll() {
        val (screen, page) = openEvent()
        // Nobody signed in (the device only): no ticket of theirs is known, play all stays.
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.llPlayAllArtist).visibility)
        val userId = signIn()
        // The test's own payment of a ticket of this event (the payment SDK stand-in answers unpaid).
        val order = post("/api/payment/session", """{"identity":"$userId","content_id":"${page.eventId}"}""")
            .getJSONObject("data").getString("order_id")
        post("/billing/order/status", """{"orderId":"$order","status":"charged"}""")

        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val again = tapEvent(screen)
        val tickets = again.requireView().findViewById<View>(R.id.llMyTicketButtons)
        waitFor { tickets.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, tickets.visibility)
        assertEquals(View.GONE, again.requireView().findViewById<View>(R.id.llPlayAllArtist).visibility)
        again.parentFragmentManager.beginTransaction().remove(again).commitNowAllowingStateLoss()
        SharedPrefHelper.getInstance().saveString("", SharedPrefHelper.KEY_USER_ID)
    }

    @Test
    fun anEventPagesLoadingGoesToItsOwnDetailsAndLeavesNoOtherDetailsLoading() {
        val (_, page) = openEvent()
        val details = androidx.lifecycle.ViewModelProvider(page).get(app.viewmodel.DetailViewModel::class.java).repository!!
        assertEquals(app.state.ResourceStatus.SUCCESS, details.paytmInsiderDetail.value!!.status)
        // No live event was asked for: its holder has no state, not a loading that never ends.
        assertEquals(null, details.liveEventDetail.value)
        page.parentFragmentManager.beginTransaction().remove(page).commitNowAllowingStateLoss()
        SharedPrefHelper.getInstance().saveString("", SharedPrefHelper.KEY_USER_ID)
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun titles(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }

    @Test
    fun anEventShowsItsDetailsTicketLinkAndRowsAndItsAlbumOpens() {
        val (screen, page) = openEvent()
        assertEquals("Midnight Drive Live", page.text(R.id.tvTitle))
        // The lowest of the event's ticket prices (999, 499, 1999), in rupees for an event in India.
        assertEquals("Buy now for ₹499 onwards", page.text(R.id.tvBuyNow))
        val prices = page.requireView().findViewById<RecyclerView>(R.id.rvPlans)
        assertEquals(listOf("499", "999", "1999"), (0 until prices.childCount).map { prices.getChildAt(it).findViewById<TextView>(R.id.tvPrice).text.toString() })
        assertEquals(listOf("Midnight Drive"), titles(page.requireView().findViewById(R.id.rvAlbums)))
        assertEquals(listOf("Midnight Drive", "Highway Ghosts", "Owl Song"), titles(page.requireView().findViewById(R.id.rvSongs)))

        page.requireView().findViewById<RecyclerView>(R.id.rvAlbums).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val album = current(screen) as AlbumDetailFragment
        waitFor { album.rows != null }
        assertEquals("Midnight Drive", album.text(R.id.tvTitle))
        SharedPrefHelper.getInstance().saveString("", SharedPrefHelper.KEY_USER_ID)
    }

    @Test
    fun anArtistFollowedFromTheEventIsKeptAndShowsFollowedWhenTheEventOpensAgain() {
        val (screen, page) = openEvent()
        val userId = signIn()
        val artists = page.requireView().findViewById<RecyclerView>(R.id.rvArtist)
        val row = artists.getChildAt(0)
        assertEquals("The Night Owls", row.findViewById<TextView>(R.id.tvArtistName).text.toString())
        assertEquals("Follow", row.findViewById<TextView>(R.id.tvFollow).text.toString())

        row.findViewById<View>(R.id.llFollow).performClick()
        assertEquals("Following", row.findViewById<TextView>(R.id.tvFollow).text.toString())
        val follows = URL(System.getProperty("ixtania.backend") + "/api/$userId/$userId/content/follow")
        waitFor { follows.readText().contains("The Night Owls") }
        assertTrue(follows.readText().contains("The Night Owls"))

        // Back home and into the event again: the user's follows mark the artist (ResponseDispatcher kind 2's
        // request, answered to CallbackDispatcher4 kind 29, its follow-state handler).
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val again = tapEvent(screen)
        val name = { again.requireView().findViewById<RecyclerView>(R.id.rvArtist).getChildAt(0).findViewById<TextView>(R.id.tvFollow).text.toString() }
        waitFor { name() == "Following" }
        assertEquals("Following", name())
        // The page goes, and its observers with it, and the user signs out: nothing of it reaches a later test.
        again.parentFragmentManager.beginTransaction().remove(again).commitNowAllowingStateLoss()
        SharedPrefHelper.getInstance().saveString("", SharedPrefHelper.KEY_USER_ID)
    }

    @Test
    fun playAllPlaysTheEventsSongsForAFreeUserAsTheirRightsAreFreeWithAds() {
        val app = RuntimeEnvironment.getApplication()
        // A free user: the songs' rights (AMOD, free with ads) let them play, as the first commit's song lists let
        // a free user play AMOD rows; the page's plan gate holds SVOD songs only.
        val (_, page) = openEvent()
        val songs = listOf("Midnight Drive", "Highway Ghosts", "Owl Song")
        tapLabel(page.requireView().findViewById(R.id.llPlayAllArtist), "Play All")
        waitFor { page.trackList.size == songs.size }
        // The page's own queue, as it hands it to the player (the shared one an earlier test's late fetch may still fill).
        assertEquals(songs, page.trackList.map { it.title })
        waitFor { shadowOf(app).allStartedServices.any { it.action == "PLAY" } }
        assertTrue(shadowOf(app).allStartedServices.any { it.action == "PLAY" })
        // The page goes, and its stream observers with it: a late fetch must not play into the next test.
        page.parentFragmentManager.beginTransaction().remove(page).commitNowAllowingStateLoss()
        SharedPrefHelper.getInstance().saveString("", SharedPrefHelper.KEY_USER_ID)
    }
}
