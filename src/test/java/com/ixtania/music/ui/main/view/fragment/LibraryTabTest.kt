package com.ixtania.music.ui.main.view.fragment

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.data.preference.SharedPrefHelper
import backend.CatalogServer
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.myplay.activity.R
import org.json.JSONObject
import com.ixtania.music.ui.tapLabel
import com.ixtania.music.ui.unreadable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** The Library tab, reached from the main screen's bottom menu, with the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class LibraryTabTest {
    private lateinit var base: String
    private lateinit var userId: String

    @Before
    fun startBackend() {
        base = CatalogServer.start(0)
        System.setProperty("ixtania.backend", base)
        userId = call("POST", "/api/login", JSONObject("""{"process":"silent_login","client_data":{"username":{"value":"device-${System.nanoTime()}"}}}"""))
            .getJSONObject("result").getJSONObject("data").getString("userId")
        SharedPrefHelper.setInstance(SharedPrefHelper(RuntimeEnvironment.getApplication()))
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)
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
        // Idles first and checks last, so that what held is what the caller reads next.
        val end = System.currentTimeMillis() + 60_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (what()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Taps the Library tab of the bottom menu and opens the library page at [page] (its list [listId]). */
    private fun openLibrary(page: Int, listId: Int = R.id.rvMusicPlaylist,
                            activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): Pair<MainActivity, RecyclerView> {
        activity.findViewById<View>(R.id.tabMenu).let { (it as android.view.ViewGroup).getChildAt(4).performClick() }
        // Under load the tab's view may come a little after the tap.
        waitFor { (activity.supportFragmentManager.findFragmentById(R.id.fl_container) as? LibraryMainTabFragment)?.view != null }
        val tab = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as LibraryMainTabFragment
        tab.requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(page, false)
        shadowOf(Looper.getMainLooper()).idle()
        // The tab may rebuild its pages as it settles, so the page is looked up again each time.
        waitFor { tab.pages[page].let { it.isResumed && it.view != null } }
        val list = tab.pages[page].requireView().findViewById<RecyclerView>(listId)
        return activity to list
    }

    private fun titles(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }
    }

    @Test
    fun theLibraryTabListsTheUsersPlaylists() {
        call("POST", "/api/$userId/playlist", JSONObject("""{"title":"Road Trip","tracks":["101","102"]}"""))
        call("POST", "/api/$userId/playlist", JSONObject("""{"title":"Focus"}"""))

        val (activity, list) = openLibrary(1)
        waitFor { list.adapter!!.itemCount == 3 }

        assertEquals(listOf("Create Playlist", "Road Trip", "Focus"), titles(list))
        // CallbackDispatcher3 kind 25 shares the answer with the library's tabs (the activity's LibraryViewModel).
        val shared = androidx.lifecycle.ViewModelProvider(activity).get(app.viewmodel.LibraryViewModel::class.java)
        assertEquals(listOf("Road Trip", "Focus"), shared.libraryLiveData.value!!.rows!!.map { it.data.title })
    }

    @Test
    fun playlistsOfTheSameNameAreListedOnceOnTheLibraryTab() {
        for (title in listOf("Road Trip", "Focus", "Road Trip", "Focus")) {
            call("POST", "/api/$userId/playlist", JSONObject("""{"title":"$title"}"""))
        }

        val (_, list) = openLibrary(1)
        waitFor { list.adapter!!.itemCount > 1 }

        // PlaylistAllListSetup keeps one entry a name, after the create row.
        assertEquals(listOf("Create Playlist", "Road Trip", "Focus"), titles(list))
    }

    @Test
    fun offlineTheLibraryTellsTheUserToCheckTheConnectionAndListsNoPlaylists() {
        call("POST", "/api/$userId/playlist", JSONObject("""{"title":"Focus"}"""))
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        val (_, list) = openLibrary(1)
        waitFor { ShadowToast.getTextOfLatestToast()?.contains("Please check your connection") == true }

        assertTrue(ShadowToast.getTextOfLatestToast().contains("Please check your connection"))
        assertEquals(listOf("Create Playlist"), titles(list))
    }

    @Test
    fun aPlaylistWithAnEmptyNameIsNotCreatedAndTheUserIsToldToEnterOne() {
        val (_, list) = openLibrary(1)
        waitFor { list.adapter!!.itemCount >= 1 }
        titles(list)
        list.getChildAt(0).findViewById<View>(R.id.llMain).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.play_list_edit_text).setText("  ")
        tapLabel(dialog.window!!.decorView, "Save")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Please enter a playlist name", ShadowToast.getTextOfLatestToast())
        assertEquals(0, call("GET", "/api/$userId/playlist").getJSONArray("data").length())
    }

    /** From home, the "New albums" row's "Paper Boats": its album page, songs listed. */
    private fun openAlbum(activity: MainActivity): AlbumDetailFragment {
        val home = { (activity.supportFragmentManager.findFragmentById(R.id.fl_container) as DiscoverMainTabFragment).fragmentList.filterIsInstance<DiscoverTabFragment>().firstOrNull() }
        waitFor { home()?.rowList != null }
        val rows = activity.findViewById<RecyclerView>(R.id.rvRecentHistory)
        val position = home()!!.rowList!!.indexOfFirst { it.heading == "New albums" }
        rows.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        val items = rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<RecyclerView>(R.id.rvBucketItem)
        (0 until items.childCount).map { items.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvTitle).text == "Paper Boats" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as AlbumDetailFragment
        waitFor { page.view?.findViewById<RecyclerView>(R.id.rvAlbumlist)?.childCount == 3 }
        return page
    }

    @Test
    fun aFavouritedSongShowsInTheFavouritesOfTheMusicPageAndATapThereUnfavouritesIt() {
        // The album page's first song, favourited by its row's heart.
        val album = openAlbum(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        album.requireView().findViewById<RecyclerView>(R.id.rvAlbumlist).getChildAt(0).findViewById<View>(R.id.ivFavorite).performClick()
        waitFor { call("GET", "/api/$userId/1/bookmark/type?typeId=21").getJSONObject("data").getJSONObject("body").getJSONArray("rows").length() == 1 }
        val song = album.rows!![0].data!!.id
        val (activity, list) = openLibrary(0, activity = album.requireActivity() as MainActivity)

        val favourites = titles(list).indexOf("Favourite Songs")
        list.getChildAt(favourites).findViewById<View>(R.id.llMain).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as FavoritedSongsDetailFragment
        waitFor { page.songList.isNotEmpty() }

        assertEquals(listOf(song), page.songList.map { it.data.id })
        assertEquals("1 Song", page.requireView().findViewById<TextView>(R.id.tvSubTitle2).text.toString())
        // The page's art is the song's picture, and the page takes its colour from it.
        val art = page.requireView().findViewById<ImageView>(R.id.albumAlbumArtImageView)
        waitFor { art.drawable != null && page.backgroundColor != 0 }
        assertNotNull(art.drawable)
        assertNotEquals(0, page.backgroundColor)

        // A row's tap on this page unfavourites the song (the first commit's listener takes the flag as isFav).
        val rows = page.requireView().findViewById<RecyclerView>(R.id.rvAlbumlist)
        waitFor { rows.childCount == 1 }
        rows.getChildAt(0).findViewById<View>(R.id.llMain).performClick()
        waitFor { page.songList.isEmpty() }
        assertEquals(0, call("GET", "/api/$userId/1/bookmark/type?typeId=21").getJSONObject("data").getJSONObject("body").getJSONArray("rows").length())
    }

    /** Creates the playlist [name] from the create row of the library page [from] (1 playlists, 0 music); its page opens. */
    private fun createPlaylist(name: String, from: Int = 1): Pair<MainActivity, MyPlaylistDetailFragment> {
        val (activity, list) = openLibrary(from)
        waitFor { list.adapter!!.itemCount >= 1 }
        titles(list)
        list.getChildAt(0).findViewById<View>(R.id.llMain).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.play_list_edit_text).setText(name)
        assertEquals(emptyList<String>(), unreadable(dialog.window!!.decorView))
        tapLabel(dialog.window!!.decorView, "Save")
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fl_container) is MyPlaylistDetailFragment }
        val page = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as MyPlaylistDetailFragment
        waitFor { page.requireView().findViewById<EditText>(R.id.etName).text.toString() == name }
        return activity to page
    }

    @Test
    fun aNewPlaylistGetsTwoSongsFromTheSearchAndShowsThem() {
        val added = java.util.concurrent.LinkedBlockingQueue<app.analytics2.UserAttribute>()
        app.analytics2.EventManager.instance = app.analytics2.EventManager().apply {
            listeners.add(object : app.analytics2.AttributeListener {
                override fun onAttributeAdded(userAttribute: app.analytics2.UserAttribute) {}
                override fun onAttributeRemoved(userAttribute: app.analytics2.UserAttribute) {
                    if (userAttribute.name == "Added To Playlist") added.add(userAttribute)
                }
            })
        }
        val (activity, page) = createPlaylist("Road Trip")
        page.requireView().findViewById<View>(R.id.llAddSongsActionBar).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val addSongs = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as AddSongInPlayListFragment
        addSongs.requireView().findViewById<EditText>(R.id.etSearch).apply {
            setText("meera")
            onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        }
        val found = addSongs.requireView().findViewById<RecyclerView>(R.id.rvTab)
        waitFor { (found.adapter?.itemCount ?: 0) == 3 }
        for (left in listOf(2, 1)) {
            titles(found)
            found.getChildAt(0).findViewById<View>(R.id.ivAddSong).performClick()
            waitFor { found.adapter!!.itemCount == left }
        }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { page.playlistRows.size == 2 }

        assertEquals(listOf("101", "102"), page.playlistRows.map { it.data?.id })
        assertEquals(listOf("Bhairav at Dawn", "Yaman Evening"), titles(page.requireView().findViewById(R.id.rvPlaylist)))
        // Each song added told the analytics so (AddSongEventTracker), with the playlist's name.
        val events = List(2) { added.poll(60, java.util.concurrent.TimeUnit.SECONDS)!!.getAttributes()!! }
        assertEquals(listOf("101", "102"), events.map { it["Content ID"] })
        assertEquals(listOf("Road Trip", "Road Trip"), events.map { it["Playlist Name"] })
    }

    /** A second search on the add-songs page lists only its own songs, not the first search's too (SearchResultCoroutine). */
    @Test
    fun aSecondSearchListsOnlyItsOwnSongs() {
        val (activity, page) = createPlaylist("Ragas")
        page.requireView().findViewById<View>(R.id.llAddSongsActionBar).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val addSongs = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as AddSongInPlayListFragment
        val search = addSongs.requireView().findViewById<EditText>(R.id.etSearch)
        val found = addSongs.requireView().findViewById<RecyclerView>(R.id.rvTab)
        search.setText("meera")
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        waitFor { (found.adapter?.itemCount ?: 0) == 3 }

        search.setText("yaman")
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        // The second search's song comes last once its answer is listed.
        waitFor { titles(found).lastOrNull() == "Yaman Evening" }
        assertEquals(listOf("Yaman Evening"), titles(found))
    }

    @Test
    fun theAddSongsPageListsTheRecommendedSongsAndTypingFiltersThem() {
        // From the music page: its create answer goes through CallbackDispatcher kind 21.
        val (activity, page) = createPlaylist("Evening", from = 0)
        page.requireView().findViewById<View>(R.id.llAddSongsActionBar).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val addSongs = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as AddSongInPlayListFragment
        val recommended = addSongs.requireView().findViewById<RecyclerView>(R.id.rvRecomandedSong)
        // The most played songs first (RecommendedSongsCoroutine, AddSongRecommendedSongs).
        waitFor { (recommended.adapter?.itemCount ?: 0) == 10 }
        assertEquals(listOf("Neon Nights", "Midnight Drive", "Paper Boats"), titles(recommended).take(3))

        addSongs.requireView().findViewById<EditText>(R.id.etSearch).setText("roo")
        waitFor { recommended.adapter!!.itemCount == 1 }
        assertEquals(listOf("Rooftop Song"), titles(recommended))
    }

    /** Creates the user's playlist [playlist] (its JSON) at the backend and taps its row on Library -> Playlists; returns the page shown (null until it shows). */
    private fun openUsersPlaylist(playlist: String): () -> MyPlaylistDetailFragment? {
        call("POST", "/api/$userId/playlist", JSONObject(playlist))
        val (activity, list) = openLibrary(1)
        waitFor { list.adapter!!.itemCount == 2 }
        titles(list)
        list.getChildAt(1).findViewById<View>(R.id.llMain).performClick()
        return { activity.supportFragmentManager.findFragmentById(R.id.fl_container) as? MyPlaylistDetailFragment }
    }

    @Test
    fun aPlaylistWhoseSongsAreAllDownloadedShowsItsHeaderDownloadIconSelected() {
        val downloaded = com.ixtania.music.data.database.AppDatabase.getInstance()!!.downloadedAudioDao()
        for (id in listOf("101", "102")) {
            downloaded.insert(com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio(contentId = id, title = id, contentType = 1, downloadStatus = 4))
        }
        try {
            val page = openUsersPlaylist("""{"title":"Road Trip","tracks":["101","102"]}""")
            val icon = { page()?.view?.findViewById<View>(R.id.ivHeaderDownload) }
            // The first commit's download check (checkAllContentDownloadedOrNot) runs as the songs show.
            waitFor { icon()?.isSelected == true }

            assertEquals(View.VISIBLE, icon()!!.visibility)
            assertTrue(icon()!!.isSelected)
        } finally {
            // The database outlives the test: the downloads pages' counts must not see these rows.
            for (id in listOf("101", "102")) downloaded.deleteByContentId(id)
        }
    }

    @Test
    fun playAllOnAUsersPlaylistQueuesItsSongsFromTheFirst() {
        val page = openUsersPlaylist("""{"title":"Evening Walk","tracks":["108","109"]}""")
        waitFor { page()?.isDataLoaded == true }
        // The first commit's play-all step (myPlaylistPlayAllAction) runs from the page's "Play All".
        tapLabel(page()!!.requireView(), "Play All")
        val queued = { com.ixtania.music.ui.base.BaseActivity.trackList.map { it.id } }
        waitFor { queued() == listOf(108L, 109L) }

        assertEquals(listOf(108L, 109L), queued())
        assertEquals(0, com.ixtania.music.ui.base.BaseActivity.currentTrackIndex)
    }

    @Test
    fun aRecommendedSongAddedOnAUsersPlaylistPageJoinsThePlaylistAndLeavesTheRecommendations() {
        val page = openUsersPlaylist("""{"title":"Evening Walk","tracks":["108","109"]}""")
        // The first commit's steps list them (RecommendedSongsUpdate) and take the add (RecommendedSongClickListener).
        val recommended = { page()?.view?.findViewById<RecyclerView>(R.id.rvRecomandedSong) }
        waitFor { (recommended()?.adapter?.itemCount ?: 0) == 10 }
        assertEquals(View.VISIBLE, page()!!.requireView().findViewById<View>(R.id.rlRecomandedList).visibility)
        val first = titles(recommended()!!).first()
        val id = page()!!.recommendedSongs!![0].data!!.id!!
        recommended()!!.getChildAt(0).findViewById<View>(R.id.ivAddSong).performClick()
        waitFor { recommended()!!.adapter!!.itemCount == 9 }

        assertEquals(9, recommended()!!.adapter!!.itemCount)
        assertTrue(first !in titles(recommended()!!))
        // The page's song list shows it at once (addSongIntoMyPlaylist), with no reload.
        val songs = { page()!!.requireView().findViewById<RecyclerView>(R.id.rvPlaylist) }
        waitFor { titles(songs()).size == 3 }
        assertEquals(first, titles(songs()).last())
        val rows = call("GET", "/api/playlist/${page()!!.playlistId}").getJSONObject("data").getJSONObject("body").getJSONArray("rows")
        assertEquals(listOf("108", "109", id), (0 until rows.length()).map { rows.getJSONObject(it).getJSONObject("data").getString("id") })
    }

    @Test
    fun aTappedSongOfAUsersPlaylistPlaysWithThePlaylistQueuedFromIt() {
        SharedPrefHelper.getInstance().saveValue(true, "real_user")
        val page = openUsersPlaylist("""{"title":"Evening Walk","tracks":["108","112"]}""")
        val songs = { page()?.view?.findViewById<RecyclerView>(R.id.rvPlaylist) }
        waitFor { songs()?.let { titles(it).size } == 2 }
        // The first commit's song list (PlaylistSongAdapterSetup2) plays the tapped row (a song free of rights).
        songs()!!.getChildAt(1).performClick()
        val queued = { com.ixtania.music.ui.base.BaseActivity.trackList.map { it.id } }
        waitFor { queued() == listOf(108L, 112L) && com.ixtania.music.ui.base.BaseActivity.currentTrackIndex == 1 }

        assertEquals(listOf(108L, 112L), queued())
        assertEquals(1, com.ixtania.music.ui.base.BaseActivity.currentTrackIndex)
    }

    @Test
    fun aLongPressOnASongOfAUsersPlaylistTakesItOut() {
        val page = openUsersPlaylist("""{"title":"Evening Walk","tracks":["108","109"]}""")
        val songs = { page()?.view?.findViewById<RecyclerView>(R.id.rvPlaylist) }
        // The first commit's song list (PlaylistSongAdapterSetup2) takes the row's remove.
        waitFor { songs()?.let { titles(it).size } == 2 }
        val kept = titles(songs()!!)[1]
        songs()!!.getChildAt(0).performLongClick()
        val rows = { call("GET", "/api/playlist/${page()!!.playlistId}").getJSONObject("data").getJSONObject("body").getJSONArray("rows") }
        waitFor { titles(songs()!!).size == 1 && rows().length() == 1 }

        assertEquals(listOf(kept), titles(songs()!!))
        assertEquals("109", rows().getJSONObject(0).getJSONObject("data").getString("id"))
    }

    @Test
    fun aDeletedPlaylistLeavesTheUsersLibrary() {
        val (activity, page) = createPlaylist("Old Songs")
        page.requireView().findViewById<View>(R.id.ivDelete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.childFragmentManager.findFragmentByTag("PlaylistDeleteBottomsheet") as PlaylistDeleteBottomsheet
        sheet.requireView().findViewById<View>(R.id.btnYes).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fl_container) !is MyPlaylistDetailFragment }

        assertEquals(0, call("GET", "/api/$userId/playlist").getJSONArray("data").length())
        assert(activity.supportFragmentManager.findFragmentById(R.id.fl_container) is LibraryMainTabFragment)
    }

    @Test
    fun aRentedMovieIsListedOnTheRentalsPageAndOpensItsPageWherePlayIsHeldAtThePlanGate() {
        val order = call("POST", "/api/payment/session", JSONObject("""{"identity":"$userId","content_id":"912"}"""))
            .getJSONObject("data").getString("order_id")
        call("POST", "/billing/order/status", JSONObject("""{"orderId":"$order","status":"charged"}"""))

        val (activity, list) = openLibrary(3, R.id.rvEventPurchases)
        waitFor { list.adapter?.itemCount == 1 }
        assertEquals(listOf("Harbour Lights"), titles(list))

        list.getChildAt(0).findViewById<View>(R.id.clMain).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as MovieV1Fragment
        assertEquals("912", page.contentId)
        waitFor { page.dynamicModel?.data?.head?.data?.id == "912" }
        page.requireView().findViewById<View>(R.id.llPlayMovie).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The movie asks for the subscription (SVOD), which the renter lacks: the plans are offered, no player starts.
        assert(activity.supportFragmentManager.findFragmentByTag("SubscriptionDialogBottomsheetFragment") != null)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun thePodcastsPageListsTheFollowedPodcastAndARowOpensIt() {
        call("POST", "/api/$userId/bookmark", JSONObject("""{"contentId":"601"}"""))

        val (activity, list) = openLibrary(5, R.id.rvPodcast)
        waitFor { list.adapter?.itemCount == 1 }
        assertEquals(listOf("Sound Stories"), titles(list))

        tapLabel(list, "Sound Stories")
        val page = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as PodcastDetailsFragment
        assertEquals("601", page.requireArguments().getString("id"))
    }

    @Test
    fun theWatchlistPageCountsTheVideosTheUserKeepsByKind() {
        call("POST", "/api/$userId/bookmark", JSONObject("""{"contentId":"911"}"""))
        call("POST", "/api/$userId/bookmark", JSONObject("""{"contentId":"913"}"""))

        val (_, list) = openLibrary(4, R.id.rvWatchlist)
        waitFor { list.adapter?.itemCount == 1 }
        assertEquals(listOf("Movies"), titles(list))
        assertEquals("2 Movies", list.getChildAt(0).findViewById<TextView>(R.id.tvSubTitle).text.toString())
    }

    @Test
    fun aMembersPlaylistCountOpensTheirPlaylistsPageAndARowOpensThatPlaylist() {
        // A member's profile link (Asha, member 7301 of the stand-in, with two playlists).
        SharedPrefHelper.getInstance().putBoolean("CHOOES_LANGUAGE", false)
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://www.example.test/user-profile/7301"))
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val shown = { main.supportFragmentManager.findFragmentById(R.id.fl_container) }
        waitFor { (shown() as? UserProfileOtherUserProfileFragment)?.view?.findViewById<TextView>(R.id.tvPlayListCount)?.text == "2" }
        shown()!!.requireView().findViewById<View>(R.id.llPlaylistCount).performClick()
        waitFor { (shown() as? UserProfilePlaylistsFragment)?.isResumed == true }

        val list = shown()!!.requireView().findViewById<RecyclerView>(R.id.rvPlaylists)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        assertEquals(listOf("Calm Mornings", "Folk and Friends"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvPlaylistName).text.toString() })
        list.getChildAt(1).performClick()
        waitFor { shown() is MyPlaylistDetailFragment }
        assertEquals("403", (shown() as MyPlaylistDetailFragment).requireArguments().getString("id"))
    }
}
