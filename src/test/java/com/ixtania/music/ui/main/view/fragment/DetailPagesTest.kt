package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.data.preference.SharedPrefHelper
import backend.CatalogServer
import com.ixtania.music.data.model.UserSubscriptionModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.myplay.activity.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailPagesTest {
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

    /** Opens [page] for the content [id] in the main screen and waits until its title shows. */
    private fun open(page: Fragment, id: String, titleId: Int = R.id.tvTitle): View {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        page.arguments = Bundle().apply { putString("id", id) }
        activity.supportFragmentManager.beginTransaction().add(R.id.fl_container, page).commitNow()
        val title = { page.requireView().findViewById<TextView>(titleId).text.toString() }
        val end = System.currentTimeMillis() + 60_000
        while (title().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return page.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun thePodcastPageOpenedInTheMainScreenShowsThePodcastTheBackendHas() {
        val view = open(PodcastDetailsFragment(), "601")
        assertEquals("Sound Stories", view.text(R.id.tvTitle))
        assertEquals("By Meera Rao", view.text(R.id.tvSubTitle))
        assertEquals("601", PodcastDetailsFragment.podcastDetailModel!!.data.head.data.id)
    }

    @Test
    fun thePlaylistPageShowsThePlaylistAndKeepsItsSongs() {
        val page = PlaylistDetailFragmentDynamic()
        val view = open(page, "402")
        assertEquals("Drive Time", view.text(R.id.tvTitle))
        // The head as setDetailsCoroutine fills it: "Chart" under the title, then the description.
        assertEquals("Chart", view.text(R.id.tvSubTitle))
        assertEquals(true, view.text(R.id.tvReadMoreDescription).startsWith("Songs for the open road"))
        assertEquals(listOf("110", "111", "104", "105", "107"), page.rowList!!.map { it.data?.id })
        // "Play all" as its button's dispatcher (ViewClickDispatcher) runs it: its page view is sent.
        val events = java.util.concurrent.LinkedBlockingQueue<app.analytics2.UserAttribute>()
        app.analytics2.EventManager.instance = app.analytics2.EventManager().apply {
            listeners.add(object : app.analytics2.AttributeListener {
                override fun onAttributeAdded(userAttribute: app.analytics2.UserAttribute) {}
                override fun onAttributeRemoved(userAttribute: app.analytics2.UserAttribute) {
                    if (userAttribute.name == "Page View") events.add(userAttribute)
                }
            })
        }
        // A subscriber's "Play all" plays (a free user gets no song whose rights list a plan).
        val prefs = SharedPrefHelper.getInstance()
        prefs.saveUserSubscription(UserSubscriptionModel(success = true, data = UserSubscriptionModel.Data(
            subscription = UserSubscriptionModel.Data.Subscription(subscriptionStatus = 1))))
        page.playAllContent()
        val event = events.poll(60, java.util.concurrent.TimeUnit.SECONDS)!!
        assertEquals("details_playList", event.getAttributes()!!["page_name"])
        assertEquals("Midnight Drive", event.getAttributes()!!["content_name"])
        // The first song's stream comes to ResultObserver kind 2, which queues the playlist and plays it.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val end = System.currentTimeMillis() + 60_000
        while (shadowOf(app).allStartedServices.none { it.action == "PLAY" } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("110", "111", "104", "105", "107"), com.ixtania.music.ui.base.BaseActivity.trackList.map { it.id.toString() })
        assertEquals(0, shadowOf(app).allStartedServices.last { it.action == "PLAY" }.getIntExtra("selectedTrackPosition", -1))
        prefs.saveUserSubscription(UserSubscriptionModel(success = true, data = UserSubscriptionModel.Data(
            subscription = UserSubscriptionModel.Data.Subscription(subscriptionStatus = 0))))
    }

    @Test
    fun aUsersPlaylistPageShowsThePlaylistAndTellsItsOpenerWhenItCloses() {
        var dismissed = 0
        val page = MyPlaylistDetailFragment(object : MyPlaylistDetailFragment.PlaylistDetailListener {
            override fun onDismiss() { dismissed++ }
        })
        val view = open(page, "403", R.id.etName)
        assertEquals("Folk and Friends", view.text(R.id.etName))
        assertEquals(4, page.playlistRows.size)
        assertEquals(0, dismissed)
        page.parentFragmentManager.beginTransaction().remove(page).commitNow()
        assertEquals(1, dismissed)
    }

    @Test
    fun theCategoryPageLaysOutEachRowByItsItypeAndOpensWhatIsTapped() {
        val item = { id: String, title: String, type: String ->
            """{"data":{"id":"$id","title":"$title","type":"$type","misc":{"rating_critic":"0","movierights":[]}}}""" }
        val page = CategoryDetailFragment()
        page.homeModel = com.google.gson.Gson().fromJson("""{"data":{"body":{"rows":[
            {"heading":"Top picks","itype":21,"items":[${item("107", "Paper Boats", "21")},${item("108", "Summer Letters", "21")}]},
            {"heading":"Albums","items":[{"itype":1,"data":{"id":"302","title":"Paper Boats","type":"1"}}]},
            {"heading":"Radio","items":[{"itype":1,"data":{"id":"4102","title":"Calm","type":"35"}}]}]}}}""",
            com.ixtania.music.data.model.HomeModel::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(R.id.fl_container, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvRecentHistory)
        val row = { i: Int -> rows.scrollToPosition(i); shadowOf(Looper.getMainLooper()).idle(); rows.findViewHolderForAdapterPosition(i)!!.itemView }
        val numbered = row(0)
        // An itype 21 row is a pager of numbered pages; a row without one takes its first item's and shows cards.
        assertEquals(View.VISIBLE, numbered.findViewById<View>(R.id.viewPager).visibility)
        assertEquals(2, numbered.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).adapter!!.count)
        assertEquals("01", numbered.findViewById<View>(R.id.viewPager).text(R.id.tvNumber))
        val cards = row(1).findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvBucketItem)
        assertEquals(View.GONE, row(1).findViewById<View>(R.id.viewPager).visibility)
        assertEquals("Paper Boats", cards.getChildAt(0).text(R.id.tvTitle))

        cards.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AlbumDetailFragment::class.java, activity.supportFragmentManager.findFragmentById(R.id.fl_container)!!.javaClass)
        activity.supportFragmentManager.popBackStackImmediate()
        numbered.findViewById<View>(R.id.tvHeading).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Top picks", (activity.supportFragmentManager.findFragmentById(R.id.fl_container) as MoreBucketListFragment).requireView().text(R.id.tvHeading))

        // A radio has no page: the mood's radio (ResultDispatcher kind 18) plays, queued by the page's
        // step (CategoryPlayableContentFunction): Calm is classical and folk, most played first.
        activity.supportFragmentManager.popBackStackImmediate()
        com.ixtania.music.ui.base.BaseActivity.trackList = ArrayList()
        row(2).findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvBucketItem).getChildAt(0).performClick()
        val end = System.currentTimeMillis() + 60_000
        while (shadowOf(activity.application).allStartedServices.none { it.action == "PLAY" } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(listOf("Village Roads", "Bhairav at Dawn", "Harvest Moon", "Yaman Evening", "River Bank", "Desh Rain"),
            com.ixtania.music.ui.base.BaseActivity.trackList.map { it.title })
    }

    @Test
    fun theCollectionPageShowsTheCollectionAndASectionsFullList() {
        val page = CollectionDetailsFragment()
        val view = open(page, "751")
        assertEquals("Lena Hart Collection", view.text(R.id.tvTitle))
        val body = page.collectionDetailModel!!.data!!.body!!
        assertEquals(listOf("Paper Boats"), body.tSeriesAlbum!!.map { it!!.data!!.title })
        page.showAllItems("Songs", body.tSeriesSongs!!.map { com.ixtania.music.data.model.BodyRowsItemsItem(data = it.data) })
        shadowOf(Looper.getMainLooper()).idle()
        val more = page.parentFragmentManager.findFragmentById(R.id.fl_container) as MoreBucketListFragment
        assertEquals(listOf("Paper Boats", "Summer Letters", "Slow River"), more.itemList!!.map { it.data!!.title })
    }

    @Test
    fun theCollectionsAlbumsRowOpensATappedAlbumAndItsMoreListsTheAlbums() {
        val page = CollectionDetailsFragment()
        val view = open(page, "751")
        val albums = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvAlbum)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.llAlbums).visibility)
        assertEquals("Lena Hart Collection Albums", view.text(R.id.tvHeaderAlbum))
        val album = albums.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Paper Boats", album.text(R.id.tvTitle))
        album.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = page.parentFragmentManager.findFragmentById(R.id.fl_container) as AlbumDetailFragment
        assertEquals(page.collectionDetailModel!!.data!!.body!!.tSeriesAlbum!![0].data!!.id, opened.requireArguments().getString("id"))
        page.parentFragmentManager.popBackStackImmediate()
        view.findViewById<View>(R.id.ivMore2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val more = page.parentFragmentManager.findFragmentById(R.id.fl_container) as MoreBucketListFragment
        assertEquals(listOf("Paper Boats"), more.itemList!!.map { it.data!!.title })
    }

    @Test
    fun aTappedSongOfTheCollectionPlaysWithTheSongsAfterIt() {
        val page = CollectionDetailsFragment()
        val view = open(page, "751")
        val songs = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvTopSong)
        songs.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        val song = songs.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Summer Letters", song.text(R.id.tvTitle))
        song.performClick()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val end = System.currentTimeMillis() + 60_000
        while (shadowOf(app).allStartedServices.none { it.action == "PLAY" } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(0, shadowOf(app).allStartedServices.last { it.action == "PLAY" }.getIntExtra("selectedTrackPosition", -1))
        val queue = com.ixtania.music.ui.base.BaseActivity.trackList
        assertEquals(listOf("Summer Letters", "Slow River"), queue.map { it.title })
        assertEquals("Lena Hart Collection", queue[0].pName)
        assertTrue(queue[0].url.isNotEmpty())
    }

    /** A mix whose songs were downloaded, opened with the network down: its page lists them from the downloads. */
    @Test
    fun aDownloadedMixOpenedWithTheNetworkDownListsItsDownloadedSongs() {
        val downloads = com.ixtania.music.data.database.AppDatabase.getInstance()!!.downloadedAudioDao()!!
        for ((id, title) in listOf("104" to "Neon Nights", "105" to "Paper Boats"))
            downloads.insert(com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio(contentId = id, title = title,
                contentType = 1, type = 21, explicit = 0, downloadStatus = 4, parentId = "303", pName = "Paper Boats Mix"))
        // The database instance outlives the test: its rows go at the end, so later tests count none.
        try {
            val app = org.robolectric.RuntimeEnvironment.getApplication()
            shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            val view = open(MyMixDetailFragment(), "303")
            val songs = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvAlbumlist)
            val end = System.currentTimeMillis() + 60_000
            while (songs.childCount < 2 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertTrue(songs.isShown)
            assertEquals(listOf("Neon Nights", "Paper Boats"),
                (0 until songs.childCount).map { songs.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() })
        } finally {
            downloads.deleteByParentId("303")
        }
    }

    @Test
    fun theMixPageListsItsSongsPlayAllPlaysFromTheFirstAndATappedSongPlays() {
        val page = MyMixDetailFragment()
        val view = open(page, "303")
        assertEquals("Paper Boats", view.text(R.id.tvTitle))
        val songs = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvAlbumlist)
        shadowOf(Looper.getMainLooper()).idle()
        // The page leaves room under its list for the bottom menu (no mini player shows yet) and 10dp more.
        val menu = page.requireActivity().findViewById<View>(R.id.tabMenu).height
        assertEquals(menu + page.resources.getDimensionPixelSize(R.dimen.dimen_10), view.findViewById<View>(R.id.scrollView).paddingBottom)
        assertEquals(listOf("Paper Boats", "Summer Letters", "Slow River"),
            (0 until songs.childCount).map { songs.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() })
        // Its list step (AlbumDetailsListLambda) shows the mix's recommendations under the songs.
        val recommendations = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvRecomendation)
        assertEquals("More like this", recommendations.getChildAt(0).findViewById<TextView>(R.id.tvHeading).text.toString())
        // "Play all" as its button's dispatcher (DispatchClickListener, 16) runs it.
        page.setProgressBarVisible(true)
        page.playAllContent()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val end = System.currentTimeMillis() + 60_000
        while (shadowOf(app).allStartedServices.none { it.action == "PLAY" } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val play = shadowOf(app).allStartedServices.last { it.action == "PLAY" }
        assertEquals(0, play.getIntExtra("selectedTrackPosition", -1))
        assertEquals("Paper Boats", com.ixtania.music.ui.base.BaseActivity.trackList[0].title)
        assertEquals("303", com.ixtania.music.ui.base.BaseActivity.trackList[0].parentId)
        // A tapped song (the list step AlbumSongAdapterCoroutine acts for a signed-in subscriber only): the
        // page's step (updatePlayableContentList) queues it and the songs after it, and plays it.
        val prefs = SharedPrefHelper.getInstance()
        prefs.saveString("mix-listener", SharedPrefHelper.KEY_USER_ID)
        prefs.putValue(true, "real_user")
        prefs.saveUserSubscription(UserSubscriptionModel(success = true, data = UserSubscriptionModel.Data(
            subscription = UserSubscriptionModel.Data.Subscription(subscriptionStatus = 1))))
        songs.getChildAt(1).performClick()
        val more = System.currentTimeMillis() + 60_000
        while (shadowOf(app).allStartedServices.count { it.action == "PLAY" } < 2 && System.currentTimeMillis() < more) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(0, shadowOf(app).allStartedServices.last { it.action == "PLAY" }.getIntExtra("selectedTrackPosition", -1))
        assertEquals(listOf("Summer Letters", "Slow River"), com.ixtania.music.ui.base.BaseActivity.trackList.map { it.title })
        assertTrue(com.ixtania.music.ui.base.BaseActivity.trackList[0].url.isNotEmpty())
        prefs.saveString("", SharedPrefHelper.KEY_USER_ID)
        prefs.saveUserSubscription(UserSubscriptionModel(success = true, data = UserSubscriptionModel.Data(
            subscription = UserSubscriptionModel.Data.Subscription(subscriptionStatus = 0))))
    }

    @Test
    fun aRecommendedSongTappedOnASongsPagePlaysWithTheRowsSongsAfterIt() {
        val page = SongDetailFragment()
        val view = open(page, "107")
        val rows = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvRecomendation)
        val similar = { rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvBucketItem) }
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val end = System.currentTimeMillis() + 60_000
        while ((similar()?.childCount ?: 0) < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The second of "Similar songs" tapped: ResultObserver kind 6 queues it and the row's songs after it, and plays.
        similar()!!.getChildAt(1).performClick()
        while (shadowOf(app).allStartedServices.none { it.action == "PLAY" } && System.currentTimeMillis() < end + 60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("Last Metro", "Rooftop Song", "Summer Letters", "Slow River"),
            com.ixtania.music.ui.base.BaseActivity.trackList.map { it.title })
        assertTrue(com.ixtania.music.ui.base.BaseActivity.trackList[0].url.isNotEmpty())
        assertTrue(page.requireActivity().supportFragmentManager.findFragmentById(R.id.fl_container) === page)
    }

    @Test
    fun theLibrarysAlbumsPageListsTheFavouriteAlbumsAndATapOpensTheAlbum() {
        val login = org.json.JSONObject("""{"process":"silent_login","client_data":{"username":{"value":"device-${System.nanoTime()}"}}}""")
        val userId = post("/api/login", login).getJSONObject("result").getJSONObject("data").getString("userId")
        app.data.preference.SharedPrefHelper.setInstance(app.data.preference.SharedPrefHelper(org.robolectric.RuntimeEnvironment.getApplication()))
        app.data.preference.SharedPrefHelper.getInstance().saveString(userId, app.data.preference.SharedPrefHelper.KEY_USER_ID)
        post("/api/$userId/bookmark", org.json.JSONObject("""{"contentId":"302"}"""))
        val page = AlbumsFragment()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(R.id.fl_container, page).commitNow()
        val list = page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvMusicPlaylist)
        val end = System.currentTimeMillis() + 60_000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.clExplore).visibility)
        assertEquals("City Lights", list.getChildAt(0).text(R.id.tvTitle))

        list.getChildAt(0).findViewById<View>(R.id.llMain).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val album = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as AlbumDetailFragment
        assertEquals("302", album.requireArguments().getString("id"))
    }

    private fun post(path: String, body: org.json.JSONObject): org.json.JSONObject {
        val c = java.net.URL(base + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        return org.json.JSONObject(c.inputStream.bufferedReader().readText())
    }
}
