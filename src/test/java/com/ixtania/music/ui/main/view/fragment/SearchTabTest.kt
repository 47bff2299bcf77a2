package com.ixtania.music.ui.main.view.fragment

import android.app.SearchManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.data.preference.SharedPrefHelper
import backend.CatalogServer
import com.google.android.material.tabs.TabLayout
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.unreadable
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
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The Search tab, opened from the main screen's bottom menu, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SearchTabTest {
    private lateinit var base: String
    private lateinit var activity: MainActivity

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

    /** Starts the main screen and taps the Search tab of the bottom menu. */
    private fun openSearchTab(): SearchAllTabFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<CustomTabView>(R.id.tabMenu).getChildAt(3).performClick()
        var tab: SearchAllTabFragment? = null
        waitFor {
            tab = activity.supportFragmentManager.fragments.filterIsInstance<SearchAllTabFragment>().firstOrNull()
            tab?.view != null
        }
        return tab!!
    }

    private fun type(tab: SearchAllTabFragment, text: String) =
        tab.requireView().findViewById<AppCompatEditText>(R.id.et_Search).setText(text)

    private fun resultPages(tab: SearchAllTabFragment) =
        tab.childFragmentManager.fragments.filterIsInstance<SearchAllFragment>().filter { it.view != null }

    /** "Clear All", then Yes in its dialog; [beforeYes] runs while the dialog shows. */
    private fun confirmClearAll(tab: SearchAllTabFragment, beforeYes: () -> Unit = {}) {
        tab.requireView().findViewById<View>(R.id.tvClearAll).performClick()
        var dialog: ClearAllRecentSearchDialog? = null
        waitFor {
            dialog = tab.childFragmentManager.fragments.filterIsInstance<ClearAllRecentSearchDialog>().firstOrNull()
            dialog?.view != null
        }
        beforeYes()
        dialog!!.requireView().findViewById<View>(R.id.btnYes).performClick()
    }

    /** Signs the device in silently and keeps the user's id, as the app does; gives the user. */
    private fun signIn(device: String): JSONObject {
        val user = call("POST", "/api/login", """{"process":"silent_login","client_data":{"username":{"value":"$device"}}}""")
            .getJSONObject("result").getJSONObject("data")
        SharedPrefHelper.getInstance().saveString(user.getString("userId"), SharedPrefHelper.KEY_USER_ID)
        return user
    }

    private fun titles(list: RecyclerView) = (list.adapter as SearchResultAdapter).items.map { it.data!!.title }

    @Test
    fun aTypedQueryShowsTheResultsByKind() {
        val tab = openSearchTab()
        type(tab, "midnight drive")
        waitFor { tab.requireView().findViewById<View>(R.id.tabs).visibility == View.VISIBLE }

        val tabs = tab.requireView().findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("All", "Songs", "Albums"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(emptyList<String>(), unreadable(tabs))
        waitFor { resultPages(tab).isNotEmpty() }
        val all = resultPages(tab).first().requireView().findViewById<RecyclerView>(R.id.rvSearchAll)
        assertEquals(4, titles(all).size)
        assertTrue(titles(all).contains("Midnight Drive"))
    }

    /** A query of two words gets the suggestions for both words (SuggestionDataFetch). */
    @Test
    fun aTwoWordQueryGetsTheSuggestionsForBothWords() {
        val served = call("GET", "/api/search/suggest/night%20owls").getJSONArray("data")
        val tab = openSearchTab()
        type(tab, "night owls")
        waitFor { tab.suggestionList != null }
        assertEquals((0 until served.length()).map { served.getJSONObject(it).getString("name") }, tab.suggestionList!!.map { it.suggestion })
    }

    @Test
    fun aTappedSongResultPlaysIt() {
        val tab = openSearchTab()
        type(tab, "highway ghosts")
        waitFor { resultPages(tab).any { (it.view?.findViewById<RecyclerView>(R.id.rvSearchAll)?.childCount ?: 0) > 0 } }
        val list = resultPages(tab).first().requireView().findViewById<RecyclerView>(R.id.rvSearchAll)
        // An album was playing: the tapped song replaces its queue.
        com.ixtania.music.ui.base.BaseActivity.trackList = arrayListOf(
            player.model.Track().apply { id = 110; title = "Midnight Drive" },
            player.model.Track().apply { id = 111; title = "Highway Ghosts" })
        list.getChildAt(titles(list).indexOf("Highway Ghosts")).performClick()
        // The results page fetches the song's stream and plays it through CallbackDispatcher kind 27.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).allStartedServices.any { it.action == "PLAY" } }
        assertEquals(listOf("Highway Ghosts"), com.ixtania.music.ui.base.BaseActivity.trackList.map { it.title })
    }

    @Test
    fun aTappedMoodRadioResultPlaysItsSongsFromTheFirst() {
        val tab = openSearchTab()
        type(tab, "happy")
        waitFor { resultPages(tab).any { (it.view?.findViewById<RecyclerView>(R.id.rvSearchAll)?.childCount ?: 0) > 0 } }
        val list = resultPages(tab).first().requireView().findViewById<RecyclerView>(R.id.rvSearchAll)
        list.getChildAt(titles(list).indexOf("Happy")).performClick()
        // The mood's radio is fetched (StateObserver kind 25) and queued, its first song playing.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).allStartedServices.any { it.action == "PLAY" } }
        assertEquals(listOf("Neon Nights", "Paper Boats", "Last Metro", "Rooftop Song", "Summer Letters", "Slow River"),
            com.ixtania.music.ui.base.BaseActivity.trackList.map { it.title })
        assertTrue(com.ixtania.music.ui.base.BaseActivity.trackList[0].url.endsWith(".mp3"))
    }

    @Test
    fun aTapOnAResultOpensItsPageAndItIsKeptAsARecentSearchUntilCleared() {
        val user = signIn("device-s1")
        val userId = user.getString("userId")
        SharedPrefHelper.getInstance().saveString(user.getString("token"), SharedPrefHelper.KEY_AUTH_TOKEN)
        val urls = java.util.concurrent.LinkedBlockingQueue<String>()
        app.analytics2.EventManager.instance = app.analytics2.EventManager().apply {
            listeners.add(object : app.analytics2.AttributeListener {
                override fun onAttributeAdded(userAttribute: app.analytics2.UserAttribute) {}
                override fun onAttributeRemoved(userAttribute: app.analytics2.UserAttribute) {
                    val attributes = userAttribute.getAttributes()
                    if (attributes?.get("Name") == "delete_recent_search") urls.add(attributes["url"]!!)
                }
            })
        }
        val tab = openSearchTab()
        type(tab, "sound stories")
        waitFor { resultPages(tab).any { (it.view?.findViewById<RecyclerView>(R.id.rvSearchAll)?.childCount ?: 0) > 0 } }

        resultPages(tab).first().requireView().findViewById<RecyclerView>(R.id.rvSearchAll).getChildAt(0).performClick()
        var page: PodcastDetailsFragment? = null
        waitFor {
            page = activity.supportFragmentManager.fragments.filterIsInstance<PodcastDetailsFragment>().firstOrNull()
            page?.view?.findViewById<TextView>(R.id.tvTitle)?.text?.isNotEmpty() == true
        }
        assertEquals("Sound Stories", page!!.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        waitFor { call("GET", "/api/search/recent/$userId").getJSONArray("data").length() == 1 }

        // Back on the search tab, an empty query lists the recent search; "Clear All" clears it.
        activity.supportFragmentManager.popBackStackImmediate()
        type(tab, "")
        val history = tab.requireView().findViewById<RecyclerView>(R.id.rvRecentHistory)
        waitFor { history.visibility == View.VISIBLE && history.adapter?.itemCount == 1 }
        assertEquals(listOf("Sound Stories"), titles(history))

        confirmClearAll(tab)
        waitFor { history.visibility == View.GONE }
        assertEquals(0, call("GET", "/api/search/recent/$userId").getJSONArray("data").length())
        // The request names the user by id: the sign-in token is in neither its url nor its event.
        waitFor { urls.isNotEmpty() }
        assertTrue(urls.peek()!!.endsWith("/api/search/recent/delete/$userId"))
    }

    @Test
    fun aClearAllThatCannotReachTheBackendKeepsTheRecentSearchesShown() {
        val user = signIn("device-s3")
        val userId = user.getString("userId")
        call("POST", "/api/search/recent", """{"userId":"$userId","searchText":"owls"}""")
        val tab = openSearchTab()
        val history = tab.requireView().findViewById<RecyclerView>(R.id.rvRecentHistory)
        waitFor { history.visibility == View.VISIBLE && history.adapter?.itemCount == 1 }

        // The connection is lost before the user confirms.
        confirmClearAll(tab) { CatalogServer.stop(base) }
        val deleted = SearchAllTabFragment::class.java.getDeclaredField("userRepository").apply { isAccessible = true }
            .get(tab).let { (it as app.repository.UserRepository).deleteRecentSearchLiveData }
        waitFor { deleted.value != null && deleted.value!!.status != app.state.ResourceStatus.LOADING }
        assertEquals(View.VISIBLE, history.visibility)
        assertEquals(1, history.adapter?.itemCount)
    }

    @Test
    fun aQueryWithNoMatchShowsTheEmptyStateWhoseExploreHandsTheQueryToASearchApp() {
        // One app on the device can search the web.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_WEB_SEARCH),
            ResolveInfo().apply {
                nonLocalizedLabel = "Browser"
                activityInfo = ActivityInfo().apply {
                    packageName = "org.example.browser"
                    name = "org.example.browser.Search"
                    applicationInfo = ApplicationInfo().apply { packageName = "org.example.browser" }
                }
            })
        val tab = openSearchTab()
        type(tab, "qwxz")
        waitFor { tab.requireView().findViewById<View>(R.id.llNoResult).visibility == View.VISIBLE }

        assertEquals("No results found", tab.requireView().findViewById<TextView>(R.id.tvNoResult).text.toString())
        assertEquals(View.GONE, tab.requireView().findViewById<ViewPager>(R.id.vpTransactions).visibility)

        tab.requireView().findViewById<View>(R.id.btnExplore).performClick()
        var sheet: SearchBottomSheet? = null
        waitFor {
            sheet = tab.childFragmentManager.fragments.filterIsInstance<SearchBottomSheet>().firstOrNull()
            sheet?.view != null
        }
        val apps = sheet!!.requireView().findViewById<LinearLayout>(R.id.llSearchApps)
        assertEquals("Browser", (apps.getChildAt(0) as TextView).text.toString())
        apps.getChildAt(0).performClick()
        // The app's row asks first; its OK hands the query over.
        shadowOf(Looper.getMainLooper()).idle()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Search for \"qwxz\" in Browser?", ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(emptyList<String>(), unreadable(ask.window!!.decorView))
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_WEB_SEARCH, started.action)
        assertEquals("org.example.browser", started.component!!.packageName)
        assertEquals("qwxz", started.getStringExtra(SearchManager.QUERY))
    }
}
