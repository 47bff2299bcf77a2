package com.ixtania.music.ui.main.view.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.data.preference.SharedPrefHelper
import backend.CatalogServer
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.myplay.activity.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.ixtania.music.ui.main.view.activity.DeeplinkActivity
import deeplink.DeepLinkStore

/** Pages and controls the screens' merged click dispatchers open, reached from the main screen. */
@RunWith(RobolectricTestRunner::class)
class ScreenDispatchersTest {
    private lateinit var base: String

    @Before
    fun startBackend() {
        base = CatalogServer.start(0)
        System.setProperty("ixtania.backend", base)
        SharedPrefHelper.setInstance(SharedPrefHelper(RuntimeEnvironment.getApplication()))
    }

    @After
    fun stopBackend() {
        CatalogServer.stop(base)
        System.clearProperty("ixtania.backend")
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (what()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun MainActivity.page() = supportFragmentManager.findFragmentById(R.id.fl_container)

    /** Library → Music → Audiobooks: with none kept, Explore opens the Music tab at its "Audio Book" page. */
    @Test
    fun theAudiobooksExploreButtonOpensTheMusicTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.findViewById<View>(R.id.tabMenu) as android.view.ViewGroup).getChildAt(4).performClick()
        waitFor { (activity.page() as? LibraryMainTabFragment)?.pages?.firstOrNull()?.view != null }
        val music = (activity.page() as LibraryMainTabFragment).pages[0]
        val rows = music.requireView().findViewById<RecyclerView>(R.id.rvMusicPlaylist)
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 5000)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvTitle).text == "Audiobooks" }.findViewById<View>(R.id.llMain).performClick()
        waitFor { (activity.page() as? AudioBookFragment)?.view != null }

        (activity.page() as AudioBookFragment).btnExplore!!.performClick()
        waitFor { activity.page() is MusicMainFragment }

        assertEquals(1, activity.getSelectedTab())
        assertEquals("Audio Book", activity.page()!!.requireArguments().getString("tabName"))
    }

    private fun hasSnackbar(view: View): Boolean =
        view is Snackbar.SnackbarLayout || (view is ViewGroup && (0 until view.childCount).any { hasSnackbar(view.getChildAt(it)) })

    /** A link to a game the backend doesn't know: its page tells the error, and Play now opens nothing. */
    @Test
    fun playNowOnAGameThatCouldNotBeLoadedOpensNothing() {
        SharedPrefHelper.getInstance().putBoolean("CHOOES_LANGUAGE", false)
        DeepLinkStore.deepLinkUrl = ""
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.test/games/lost-game/9999"))
            .setClass(RuntimeEnvironment.getApplication(), DeeplinkActivity::class.java)
        val next = shadowOf(Robolectric.buildActivity(DeeplinkActivity::class.java, link).setup().get()).nextStartedActivity
        val activity = Robolectric.buildActivity(MainActivity::class.java, next.setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        waitFor { (activity.page() as? GameDetailFragment)?.view?.let { hasSnackbar(activity.window.decorView) } == true }
        val page = activity.page() as GameDetailFragment
        assertNull(page.gameListModel)

        page.binding.llPlayNow.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(false, page.isPlayNowActive)
    }

    /** Library → Watchlist with nothing kept: its Explore button opens the Videos tab. */
    @Test
    fun theEmptyWatchlistsExploreButtonOpensTheVideosTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.findViewById<View>(R.id.tabMenu) as android.view.ViewGroup).getChildAt(4).performClick()
        waitFor { (activity.page() as? LibraryMainTabFragment)?.view != null }
        val library = activity.page() as LibraryMainTabFragment
        library.requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(4, false)
        val watchlist = { library.pages.filterIsInstance<VideoWatchlistFragment>().first() }
        waitFor { watchlist().view?.findViewById<View>(R.id.clExplore)?.visibility == View.VISIBLE }

        watchlist().requireView().findViewById<View>(R.id.btnExplore).performClick()
        waitFor { activity.page() is VideoMainTabFragment }

        assertEquals(2, activity.getSelectedTab())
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

    /** Library → Watchlist → "Clips": the show and the episode the user keeps (two of the kind's types), through the bookmarks' observer. */
    @Test
    fun aWatchlistKindListsTheVideosOfAllItsTypes() {
        val userId = call("POST", "/api/login", JSONObject("""{"process":"silent_login","client_data":{"username":{"value":"device-${System.nanoTime()}"}}}"""))
            .getJSONObject("result").getJSONObject("data").getString("userId")
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)
        call("POST", "/api/$userId/bookmark", JSONObject("""{"contentId":"921"}"""))
        call("POST", "/api/$userId/bookmark", JSONObject("""{"contentId":"931"}"""))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.findViewById<View>(R.id.tabMenu) as android.view.ViewGroup).getChildAt(4).performClick()
        waitFor { (activity.page() as? LibraryMainTabFragment)?.view != null }
        val library = activity.page() as LibraryMainTabFragment
        library.requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(4, false)
        val kinds = { library.pages.filterIsInstance<VideoWatchlistFragment>().first().view?.findViewById<RecyclerView>(R.id.rvWatchlist) }
        waitFor { kinds()?.adapter?.itemCount == 1 }
        kinds()!!.apply { measure(0, 0); layout(0, 0, 1000, 5000) }
        assertEquals("Clips", kinds()!!.getChildAt(0).findViewById<TextView>(R.id.tvTitle).text.toString())

        kinds()!!.getChildAt(0).findViewById<View>(R.id.llMain).performClick()
        waitFor { (activity.page() as? VideoWatchlistItemFragment)?.watchlistAdapter?.itemCount == 2 }

        val videos = activity.page()!!.requireView().findViewById<RecyclerView>(R.id.rvWatchlist)
        videos.measure(0, 0)
        videos.layout(0, 0, 1000, 5000)
        assertEquals(setOf("Rooftop Stories", "The Water Tank"), (0 until videos.childCount).map { videos.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }.toSet())
    }

    /** Search tab: a typed query's cancel control clears it, and the microphone shows again. */
    @Test
    fun theSearchBoxsCancelClearsTheQuery() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.findViewById<View>(R.id.tabMenu) as android.view.ViewGroup).getChildAt(3).performClick()
        waitFor { (activity.page() as? SearchAllTabFragment)?.view != null }
        val search = activity.page()!!.requireView()
        val box = search.findViewById<android.widget.EditText>(R.id.et_Search)
        box.setText("midnight drive")
        waitFor { search.findViewById<View>(R.id.iv_cancel_search).visibility == View.VISIBLE }

        search.findViewById<View>(R.id.iv_cancel_search).performClick()
        waitFor { search.findViewById<View>(R.id.iv_mic).visibility == View.VISIBLE }

        assertEquals("", box.text.toString())
        assertEquals(View.GONE, search.findViewById<View>(R.id.iv_cancel_search).visibility)
    }

    /** Home → "Events" row → an event: its songs' and albums' headings open their full lists. */
    @Test
    fun anEventsSongAndAlbumHeadingsOpenTheirFullLists() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = { (activity.page() as DiscoverMainTabFragment).fragmentList.filterIsInstance<DiscoverTabFragment>().firstOrNull() }
        waitFor { home()?.rowList?.any { it.heading == "Events" } == true }
        val rows = activity.findViewById<RecyclerView>(R.id.rvRecentHistory)
        val position = home()!!.rowList!!.indexOfFirst { it.heading == "Events" }
        rows.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<RecyclerView>(R.id.rvBucketItem).getChildAt(0).performClick()
        waitFor { (activity.page() as? PaytmInsiderDetailsFragment)?.view?.findViewById<View>(R.id.llAlbums)?.visibility == View.VISIBLE }
        val event = activity.page() as PaytmInsiderDetailsFragment

        event.requireView().findViewById<View>(R.id.llHeaderSongs).performClick()
        waitFor { (activity.page() as? MoreBucketListFragment)?.view != null }
        assertEquals("Top Songs", (activity.page() as MoreBucketListFragment).rowsItem!!.heading)

        activity.supportFragmentManager.popBackStackImmediate()
        // The event's page shows its rows again when it comes back.
        waitFor { event.view?.findViewById<View>(R.id.llAlbums)?.visibility == View.VISIBLE }
        event.requireView().findViewById<View>(R.id.llHeaderAlbums).performClick()
        waitFor { (activity.page() as? MoreBucketListFragment)?.view != null }
        assertEquals("Album", (activity.page() as MoreBucketListFragment).rowsItem!!.heading)
    }

    /** Music tab → a row of radios → "More" → a mood radio: its songs are queued and play from the first. */
    @Test
    fun aMoodRadioOnARowsMoreListPlaysItsSongs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.findViewById<View>(R.id.tabMenu) as android.view.ViewGroup).getChildAt(1).performClick()
        val music = { ((activity.page() as? MusicMainFragment)?.fragmentList?.firstOrNull() as? MusicChildFragment) }
        waitFor { music()?.rowsList != null }
        // The stand-in's music listing has no radio row: one is put in as the listing would give it.
        val page = music()!!
        page.homeModel = com.google.gson.Gson().fromJson("""{"data":{"body":{"rows":[{"heading":"Radio","itype":1,"more":1,"items":[
            {"itype":1,"data":{"id":"4101","title":"Happy","type":"35"}}]}]}}}""", com.ixtania.music.data.model.HomeModel::class.java)
        page.setData()
        val rows = page.requireView().findViewById<RecyclerView>(R.id.rvRecentHistory)
        waitFor { page.rowsList?.firstOrNull()?.heading == "Radio" && rows.childCount > 0 }
        rows.getChildAt(0).findViewById<View>(R.id.tvMore).performClick()
        waitFor { (activity.page() as? MoreBucketListFragment)?.view != null }
        com.ixtania.music.ui.base.BaseActivity.trackList = ArrayList()
        (activity.page() as MoreBucketListFragment).requireView().findViewById<RecyclerView>(R.id.rvBucketItem).getChildAt(0).performClick()
        // The mood's radio (StateObserver kind 18): Happy is pop, its songs most played first.
        waitFor { shadowOf(activity.application).allStartedServices.any { it.action == "PLAY" } }
        assertEquals(listOf("Neon Nights", "Paper Boats", "Last Metro", "Rooftop Song", "Summer Letters", "Slow River"),
            com.ixtania.music.ui.base.BaseActivity.trackList.map { it.title })
    }
}
