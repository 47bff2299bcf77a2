package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AttributeListener
import app.analytics2.EventManager
import app.analytics2.UserAttribute
import backend.CatalogServer
import com.ixtania.music.ui.Waits
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.myplay.activity.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AlbumDetailFragmentTest {
    private lateinit var base: String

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

    private fun open(id: String, args: Bundle.() -> Unit = {}): AlbumDetailFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = AlbumDetailFragment()
        page.arguments = Bundle().apply { putString("id", id); args() }
        activity.addFragment(R.id.fl_container, null, page, false)
        return page
    }

    /** Runs the main looper until [done] holds (60 s at most). */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun theAlbumPageOpenedInMainActivityShowsTheAlbumAndItsTracksFromTheBackend() {
        val page = open("301")
        waitUntil { page.rows != null && page.view?.findViewById<View>(R.id.tvReadMore)?.visibility == View.VISIBLE }

        assertEquals(listOf("Bhairav at Dawn", "Yaman Evening", "Desh Rain"), page.rows!!.map { it.data!!.title })
        val root = page.requireView()
        assertEquals("Morning Ragas", root.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("301", AlbumDetailFragment.currentPlaylist!!.data.head.data.id)
        // setDetails: the label, the song count, the description and the recommendations.
        assertEquals("By Raga House", root.findViewById<TextView>(R.id.tvSubTitle).text.toString())
        assertEquals("3 Songs", root.findViewById<TextView>(R.id.tvSubTitle2).text.toString())
        assertEquals(true, root.findViewById<TextView>(R.id.tvReadMore).text.startsWith("Three dawn and dusk ragas"))
        val recommendations = root.findViewById<RecyclerView>(R.id.rvRecomendation)
        assertEquals(View.VISIBLE, recommendations.visibility)
        waitUntil { recommendations.texts().contains("More like this") }
        assertEquals(true, recommendations.texts().contains("More like this"))
        // A tapped recommendation opens its album.
        val items = recommendations.getChildAt(0).findViewById<RecyclerView>(R.id.rvBucketItem)
        waitUntil { items.childCount > 0 }
        items.getChildAt(0).performClick()
        val next = { page.requireActivity().supportFragmentManager.findFragmentById(R.id.fl_container) }
        waitUntil { (next() as? AlbumDetailFragment)?.rows != null && next() !== page }
        assertEquals("302", next()!!.arguments?.getString("id"))
    }

    /** Album 302 opened from 301's recommendations and closed again: 301's heart favourites 301. */
    @Test
    fun theHeartOfAnAlbumShownAgainAfterAnotherAlbumFavouritesItsOwnAlbum() {
        val login = java.net.URL("$base/api/login").openConnection() as java.net.HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.outputStream.use { it.write("""{"process":"silent_login","client_data":{"username":{"value":"device-album-back"}}}""".toByteArray()) }
        val userId = org.json.JSONObject(login.inputStream.bufferedReader().readText()).getJSONObject("result").getJSONObject("data").getString("userId")
        app.data.preference.SharedPrefHelper.getInstance().saveString(userId, app.data.preference.SharedPrefHelper.KEY_USER_ID)
        val page = open("301")
        val recommendations = { page.view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.getChildAt(0)?.findViewById<RecyclerView>(R.id.rvBucketItem) }
        waitUntil { (recommendations()?.childCount ?: 0) > 0 }
        recommendations()!!.getChildAt(0).performClick()
        val next = { page.requireActivity().supportFragmentManager.findFragmentById(R.id.fl_container) }
        waitUntil { (next() as? AlbumDetailFragment)?.rows != null && next() !== page }
        next()!!.requireView().findViewById<View>(R.id.ivBack).performClick()
        waitUntil { next() === page }

        page.requireView().findViewById<View>(R.id.ivFavorite).performClick()
        val favourites = { java.net.URL("$base/api/$userId/1/bookmark/type?typeId=1").readText() }
        waitUntil { favourites().contains("\"title\"") }
        assertEquals(true, favourites().contains("Morning Ragas") && !favourites().contains("City Lights"))
    }

    /** The "Page View" events the app sends from now on. */
    private fun pageViews() = LinkedBlockingQueue<UserAttribute>().also { events ->
        EventManager.instance = EventManager().apply {
            listeners.add(object : AttributeListener {
                override fun onAttributeAdded(userAttribute: UserAttribute) {}
                override fun onAttributeRemoved(userAttribute: UserAttribute) {
                    if (userAttribute.name == "Page View") events.add(userAttribute)
                }
            })
        }
    }

    @Test
    fun playingTheAlbumFromItsBannerSendsThePlayAllPageView() {
        val events = pageViews()
        open("301") { putBoolean("isPlayFromBanner", true) }
        var event: UserAttribute? = null
        waitUntil { event = events.poll(); event != null }

        assertNotNull(event)
        assertEquals("details_Album", event!!.getAttributes()!!["page_name"])
        assertEquals("Bhairav at Dawn", event!!.getAttributes()!!["content_name"])
    }

    @Test
    fun tappingPlayAllOnTheAlbumPagePlaysItFromItsFirstSong() {
        val events = pageViews()
        val page = open("301")
        waitUntil { page.rows?.isNotEmpty() == true }
        // The head's controls are wired by AlbumDetailClickSetupCoroutine: "Play all" is ConfirmBackClickListener kind 4.
        page.requireView().findViewById<View>(R.id.llPlayAll).performClick()
        var event: UserAttribute? = null
        waitUntil { event = events.poll(); event != null }

        assertEquals("Bhairav at Dawn", event!!.getAttributes()!!["content_name"])
    }

    @Test
    fun tappingPlayAllBeforeAnAlbumHasLoadedPlaysNothing() {
        // No album has loaded in this run yet, and this one never does.
        AlbumDetailFragment.playlistModel = null
        val events = pageViews()
        val page = open("999")
        val message = "Something went wrong. Please try again."
        waitUntil { page.activity?.window?.decorView?.texts()?.contains(message) == true }
        page.requireView().findViewById<View>(R.id.llPlayAll).performClick()
        Waits.settle()

        assertNull(events.poll())
    }

    @Test
    fun anAlbumTheBackendDoesNotKnowShowsTheErrorMessage() {
        val page = open("999")
        val message = "Something went wrong. Please try again."
        waitUntil { page.activity?.window?.decorView?.texts()?.contains(message) == true }

        assertEquals(true, page.requireActivity().window.decorView.texts().contains(message))
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.shimmerLayout).visibility)
    }
}
