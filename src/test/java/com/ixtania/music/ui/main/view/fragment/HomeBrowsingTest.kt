package com.ixtania.music.ui.main.view.fragment

import android.app.Activity
import android.app.KeyguardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AttributeListener
import app.analytics2.EventManager
import app.analytics2.UserAttribute
import app.data.preference.SharedPrefHelper
import com.ixtania.music.data.model.UserSubscriptionModel
import com.ixtania.music.player.audioplayer.services.AudioPlayerService
import com.ixtania.music.start.AppStarter
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.DeeplinkActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.customview.CustomTabView
import com.ixtania.myplay.activity.R
import androidx.media3.exoplayer.ExoPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Browsing from home as a user does: the main screen as the start opens it, the home rows
 * show the backend's items, a tapped item opens its page in the container and "more" the row's
 * full list.
 */
@RunWith(RobolectricTestRunner::class)
class HomeBrowsingTest {

    private val starter = AppStarter()

    private fun home(): Activity = starter.start("com.ixtania.music.ui.main.view.activity.MainActivity", null)

    /** The screens close with the test, so none of their work lands in the next one. */
    @After
    fun closeScreens() = starter.finish()

    /** Runs the main looper until [done] holds (or 60 seconds pass). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** The home page's rows as the listing gave them. */
    private fun rowList(screen: Activity) =
        ((screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fl_container) as DiscoverMainTabFragment)
            .fragmentList.filterIsInstance<DiscoverTabFragment>().first().rowList!!

    /** The home row under [heading], scrolled into view. */
    private fun row(screen: Activity, heading: String): View {
        val rows = screen.findViewById<View>(R.id.fl_container).findViewById<RecyclerView>(R.id.rvRecentHistory)
        val position = rowList(screen).indexOfFirst { it.heading == heading }
        rows.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun titles(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }

    /** Taps the item titled [title] in the row under [heading] and returns the page it opens. */
    private fun open(screen: Activity, heading: String, title: String): Fragment {
        val items = row(screen, heading).findViewById<RecyclerView>(R.id.rvBucketItem)
        (0 until items.childCount).map { items.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvTitle).text.toString() == title }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return (screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fl_container)!!
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun homeRowsShowTheirItemsAndAnAlbumOpensWithItsTracks() {
        val screen = home()
        val albums = row(screen, "New albums").findViewById<RecyclerView>(R.id.rvBucketItem)
        // The user's language is English: its albums, newest first.
        assertEquals(listOf("Midnight Drive", "Paper Boats"), titles(albums))
        assertTrue(AppStarter.visibleText(screen).contains("Lena Hart - Paper Boats"))

        val homePage = (screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fl_container)!!
        val page = open(screen, "New albums", "Paper Boats") as AlbumDetailFragment
        // BaseActivity opens it through FragmentReplaceRunnable: the home page stays beneath, hidden.
        assertTrue(homePage.isHidden)
        waitFor { page.rows != null }
        assertEquals("Paper Boats", page.text(R.id.tvTitle))
        // The album's label (the backend's misc.vendor).
        assertEquals("By Paper Label", page.text(R.id.tvSubTitle))
        assertEquals(listOf("Paper Boats", "Summer Letters", "Slow River"), page.rows!!.map { it.data!!.title })

        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fl_container) is DiscoverMainTabFragment)
        assertFalse(homePage.isHidden)
    }

    /** The originals row (itype 47): a tapped show plays its trailer in the video player (TrailerLaunchCoroutine). */
    @Test
    fun anOriginalTappedOnHomePlaysItsTrailer() {
        val screen = home()
        val shows = row(screen, "Originals").findViewById<RecyclerView>(R.id.rvBucketItem)
        assertEquals(listOf("Rooftop Stories"), titles(shows))

        shows.getChildAt(0).performClick()
        var started: Intent? = null
        waitFor { started = shadowOf(screen).nextStartedActivity; started != null }
        assertEquals(com.ixtania.music.player.videoplayer.VideoPlayerActivity::class.java.name, started!!.component!!.className)
        val extras = started!!.getBundleExtra("BundleKey")!!
        assertEquals("Rooftop Stories - Trailer", extras.getString("heading"))
        assertTrue(extras.getString("Trailer_url")!!.endsWith("/media/video/921-trailer.wav"))
        assertEquals("921", extras.getString("selected_content_id"))
    }

    @Test
    fun anAlbumsPageListsItsSongsAndATappedSongPlays() {
        // A subscribed user: the album page plays a song with rights (AMOD) only for one.
        subscribe("1")
        val screen = home()
        val page = open(screen, "New albums", "Paper Boats") as AlbumDetailFragment
        val songs = { page.requireView().findViewById<RecyclerView>(R.id.rvAlbumlist) }
        waitFor { songs().childCount == 3 }
        assertEquals(listOf("Paper Boats", "Summer Letters", "Slow River"), titles(songs()))

        songs().getChildAt(1).performClick()
        val app = RuntimeEnvironment.getApplication()
        waitFor { shadowOf(app).allStartedServices.any { it.action == "PLAY" } }
        val service = Robolectric.buildService(AudioPlayerService::class.java).create()
        service.withIntent(shadowOf(app).allStartedServices.last { it.action == "PLAY" }).startCommand(0, 1)
        // Held still: the stand-in's tones play faster than the test's clock.
        service.get().pause()
        waitFor { service.get().exoPlayer?.currentMediaItem != null }
        assertEquals("Summer Letters", BaseActivity.trackList[BaseActivity.currentTrackIndex].title)
        // The album's stream observer (ActionHandler kind 16) queued the album around the tapped song.
        assertEquals(listOf("Paper Boats", "Summer Letters", "Slow River"), BaseActivity.trackList.map { it.title })
        assertTrue(service.get().exoPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/track/108.mp3"))
        service.destroy()

        // Opened again while its second song plays: its rows' playing state is checked as its list shows.
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val again = open(screen, "New albums", "Paper Boats") as AlbumDetailFragment
        waitFor { again.currentPlayingContentIndex == 1 }
        assertEquals(listOf(0, 1, 0), again.albumSongList!!.map { it.isSelected })
        subscribe("0")
    }

    /** The backend's answer to [method] [path] (with [body]), as JSON. */
    private fun call(method: String, path: String, body: String? = null): org.json.JSONObject {
        val c = java.net.URL(System.getProperty("ixtania.backend") + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = method
        if (body != null) {
            c.doOutput = true
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return org.json.JSONObject(c.inputStream.bufferedReader().readText())
    }

    /** The events the app sends from now on. */
    private fun events() = LinkedBlockingQueue<UserAttribute>().also { events ->
        EventManager.instance = EventManager().apply {
            listeners.add(object : AttributeListener {
                override fun onAttributeAdded(userAttribute: UserAttribute) {}
                override fun onAttributeRemoved(userAttribute: UserAttribute) { events.add(userAttribute) }
            })
        }
    }

    @Test
    fun theAlbumsHeartMakesItAFavouriteOnTheBackendAndTakesItBack() {
        val events = events()
        val screen = home()
        val userId = call("POST", "/api/login", """{"process":"silent_login","client_data":{"username":{"value":"device-album-heart"}}}""")
            .getJSONObject("result").getJSONObject("data").getString("userId")
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)
        val favourites = {
            val rows = call("GET", "/api/$userId/1/bookmark/type?typeId=1").getJSONObject("data").getJSONObject("body").getJSONArray("rows")
            (0 until rows.length()).map { rows.getJSONObject(it).getJSONObject("data").getString("title") }
        }
        val page = open(screen, "New albums", "Paper Boats") as AlbumDetailFragment
        waitFor { page.albumModel?.data?.head?.data?.title == "Paper Boats" }

        page.requireView().findViewById<View>(R.id.ivFavorite).performClick()
        waitFor { favourites() == listOf("Paper Boats") }
        assertEquals(listOf("Paper Boats"), favourites())
        // AlbumFavouriteUpdater reports it: the "Favourited" event of the album.
        waitFor { events.any { it.name == "Favourited" } }
        assertEquals("Paper Boats", events.single { it.name == "Favourited" }.getAttributes()!!["Name"])

        page.requireView().findViewById<View>(R.id.ivFavorite).performClick()
        waitFor { favourites().isEmpty() }
        assertEquals(emptyList<String>(), favourites())
        assertFalse(page.isFollowing)

        // Offline the heart sends nothing and stays as it was.
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java))
        connectivity.setDefaultNetworkActive(false)
        connectivity.setActiveNetworkInfo(null)
        page.requireView().findViewById<View>(R.id.ivFavorite).performClick()
        assertFalse(page.isFollowing)
        assertEquals(emptyList<String>(), favourites())
    }

    private fun subscribe(status: String) = SharedPrefHelper.getInstance().saveUserSubscription(UserSubscriptionModel(success = true,
        data = UserSubscriptionModel.Data(subscription = UserSubscriptionModel.Data.Subscription(subscriptionStatus = status.toInt()))))

    /**
     * Lists [page]'s songs (rvPlaylist), taps the second and checks that it plays with the list queued;
     * [queueFrom]: the first of [songs] the queue holds (the chart's step queues the tapped song and those after it).
     */
    private fun listsItsSongsAndPlaysATappedOne(page: Fragment, songs: List<String>, queueFrom: Int = 0, listId: Int = R.id.rvPlaylist) {
        subscribe("1")
        val list = { page.requireView().findViewById<RecyclerView>(listId) }
        waitFor { list().childCount == songs.size }
        assertEquals(songs, titles(list()))
        list().getChildAt(1).performClick()
        val app = RuntimeEnvironment.getApplication()
        waitFor { shadowOf(app).allStartedServices.any { it.action == "PLAY" } }
        assertEquals(songs.drop(queueFrom), BaseActivity.trackList.map { it.title })
        val play = shadowOf(app).allStartedServices.last { it.action == "PLAY" }
        assertEquals(songs[1], BaseActivity.trackList[play.getIntExtra("selectedTrackPosition", -1)].title)
        assertTrue(BaseActivity.trackList.first { it.title == songs[1] }.url.isNotEmpty())
        subscribe("0")
    }

    @Test
    fun aChartsPageListsItsSongsAndATappedSongPlays() {
        val screen = home()
        listsItsSongsAndPlaysATappedOne(
            open(screen, "Top charts", "Top English"), listOf("Midnight Drive", "Paper Boats", "Summer Letters", "Highway Ghosts", "Slow River"), 1)
        // Opened again while that song plays: the page's steps (PlayingStateCoroutine, PlayingStateUpdate) mark its row.
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(AudioPlayerService::class.java).create()
        service.withIntent(shadowOf(app).allStartedServices.last { it.action == "PLAY" }).startCommand(0, 1)
        waitFor { service.get().exoPlayer?.currentMediaItem != null }
        service.destroy()
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val chart = open(screen, "Top charts", "Top English") as ChartDetailFragment
        waitFor { chart.currentPlayingIndex == 1 }
        assertEquals(1, chart.currentPlayingIndex)
        assertEquals(listOf(0, 1, 0, 0, 0), chart.playlistSongList.map { it.isSelected })
    }

    @Test
    fun anArtistsPageListsItsSongsAndATappedSongPlays() = listsItsSongsAndPlaysATappedOne(
        open(home(), "Popular artists", "Lena Hart"), listOf("Paper Boats", "Summer Letters", "Slow River"), 1, R.id.rvRecomendation)

    @Test
    fun anArtistsPlayAllPlaysItsSongsAndItsBackArrowGoesHome() {
        subscribe("1")
        val screen = home()
        val artist = open(screen, "Popular artists", "Lena Hart") as ArtistDetailsFragment
        waitFor { artist.rows != null }
        // Its click step (ArtistClickListenerSetup) wires "Play all" (q_2 kind 4) and the back arrow (a6.i_2 kind 9).
        artist.requireView().findViewById<View>(R.id.llPlayAllArtist).performClick()
        val app = RuntimeEnvironment.getApplication()
        waitFor { shadowOf(app).allStartedServices.any { it.action == "PLAY" } }
        assertEquals(listOf("Paper Boats", "Summer Letters", "Slow River"), BaseActivity.trackList.map { it.title })
        subscribe("0")
        artist.requireView().findViewById<View>(R.id.ivBack).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fl_container) is DiscoverMainTabFragment)
    }

    @Test
    fun aPlaylistOpenedWhileOneOfItsSongsPlaysMarksThatSongsRow() {
        val screen = home()
        val songs = listOf("Midnight Drive", "Highway Ghosts", "Neon Nights", "Last Metro", "Paper Boats")
        listsItsSongsAndPlaysATappedOne(open(screen, "Playlists for you", "Drive Time"), songs)
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Opened again: its rows' playing state is checked as its list shows (the song played is the second).
        val page = open(screen, "Playlists for you", "Drive Time") as PlaylistDetailFragmentDynamic
        waitFor { page.currentPosition == 1 }
        assertEquals(listOf(0, 1, 0, 0, 0), page.rowList!!.map { it.isSelected })
    }

    @Test
    fun aPlaylistsHeadingBarShowsOnceItsArtScrollsAway() {
        val page = open(home(), "Playlists for you", "Drive Time") as PlaylistDetailFragmentDynamic
        waitFor { page.rowList != null }
        shadowOf(Looper.getMainLooper()).idle()
        val heading = page.requireView().findViewById<View>(R.id.rlHeading)
        assertEquals(View.INVISIBLE, heading.visibility)
        // The page's init step made the page its scroll listener: past the art, the bar shows the title.
        val scroll = page.requireView().findViewById<androidx.core.widget.NestedScrollView>(R.id.scrollView)
        scroll.scrollTo(0, page.requireView().findViewById<View>(R.id.playlistAlbumArtImageView).height)
        // A frame tells the window's scroll listeners (Robolectric draws no frame, so it is told as a frame does).
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }
            .invoke(scroll.viewTreeObserver)
        assertEquals(View.VISIBLE, heading.visibility)
        assertEquals("Drive Time", heading.findViewById<TextView>(R.id.tvActionBarHeading).text.toString())
    }

    @Test
    fun aPlaylistsPlayAllPlaysItsSongsFromTheFirst() {
        val page = open(home(), "Playlists for you", "Drive Time") as PlaylistDetailFragmentDynamic
        waitFor { page.rowList != null }
        subscribe("1")
        // Its click step (PlaylistDetailClickSetupCoroutine) gives "Play all" ViewClickDispatcher kind 10.
        page.requireView().findViewById<View>(R.id.llPlayAll).performClick()
        val app = RuntimeEnvironment.getApplication()
        waitFor { shadowOf(app).allStartedServices.any { it.action == "PLAY" } }
        assertEquals(listOf("Midnight Drive", "Highway Ghosts", "Neon Nights", "Last Metro", "Paper Boats"),
            BaseActivity.trackList.map { it.title })
    }

    /** "Play all" tapped on the chart page (its click step gives the button ClickDispatcher4 kind 8). */
    private fun playAll(chart: ChartDetailFragment) {
        chart.requireView().findViewById<View>(R.id.llPlayAll).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aChartsPlayAllPlaysItsFirstSongWithTheChartQueuedAndAFreeUserGetsNone() {
        val chart = open(home(), "Top charts", "Top English") as ChartDetailFragment
        waitFor { chart.rows != null }
        subscribe("1")
        playAll(chart)
        val app = RuntimeEnvironment.getApplication()
        waitFor { shadowOf(app).allStartedServices.any { it.action == "PLAY" } }
        val songs = listOf("Midnight Drive", "Paper Boats", "Summer Letters", "Highway Ghosts", "Slow River")
        assertEquals(songs, BaseActivity.trackList.map { it.title })
        assertEquals(0, shadowOf(app).allStartedServices.last { it.action == "PLAY" }.getIntExtra("selectedTrackPosition", -1))
        // A free user: the first song's rights (AMOD) keep it from playing.
        subscribe("0")
        while (shadowOf(app).nextStartedService != null) Unit
        playAll(chart)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(null, shadowOf(app).nextStartedService)
    }

    @Test
    fun aChartSongQueuedWithoutItsStreamFetchesItWhenTappedInTheQueue() {
        val app = RuntimeEnvironment.getApplication()
        // The player service the main screen binds to (Robolectric runs none by itself).
        val service = Robolectric.buildService(AudioPlayerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, AudioPlayerService::class.java), service.get().onBind(null))
        val screen = home() as MainActivity
        try {
            waitFor { screen.player != null }
            subscribe("1")
            val chart = open(screen, "Top charts", "Top English") as ChartDetailFragment
            val list = { chart.requireView().findViewById<RecyclerView>(R.id.rvPlaylist) }
            waitFor { list().childCount == 5 }
            list().getChildAt(0).performClick()
            waitFor { shadowOf(app).allStartedServices.any { it.action == "PLAY" } }
            // The chart queues the tapped song with its stream, the songs after it without theirs.
            assertEquals(listOf(true, false, false, false, false), BaseActivity.trackList.map { it.url.isNotEmpty() })
            service.withIntent(shadowOf(app).allStartedServices.last { it.action == "PLAY" }).startCommand(0, 1)
            waitFor { service.get().exoPlayer?.currentMediaItem != null }
            service.get().exoPlayer!!.pause()

            screen.findViewById<View>(R.id.rootMiniPlayer).performClick()
            val player = { screen.supportFragmentManager.findFragmentByTag(SwipablePlayerFragment::class.java.name)?.view }
            waitFor { player()?.findViewById<View>(R.id.ivPlayerQueue) != null }
            player()!!.findViewById<View>(R.id.ivPlayerQueue).performClick()
            // BaseActivity.addFragment runs FragmentReplaceRunnable, which tags a page with its simple name.
            val rows = { screen.supportFragmentManager.findFragmentByTag(QueueFragment::class.java.simpleName)?.view?.findViewById<RecyclerView>(R.id.rvQueue) }
            waitFor { rows()?.childCount == 5 }
            val plays = shadowOf(app).allStartedServices.count { it.action == "PLAY" }
            rows()!!.getChildAt(2).findViewById<View>(R.id.llSong).performClick()
            // Its stream is fetched (the queue's answer, CallbackRouter kind 22) and it plays.
            waitFor { shadowOf(app).allStartedServices.count { it.action == "PLAY" } > plays }
            val play = shadowOf(app).allStartedServices.last { it.action == "PLAY" }
            assertEquals(2, play.getIntExtra("selectedTrackPosition", -1))
            assertEquals("Summer Letters", BaseActivity.trackList[2].title)
            assertTrue(BaseActivity.trackList[2].url.isNotEmpty())
        } finally {
            subscribe("0")
            service.destroy()
        }
    }

    @Test
    fun aChartAndAnArtistOpenTheirPages() {
        val screen = home()
        // A signed-in user who keeps this chart among their favourites.
        val userId = call("POST", "/api/login", """{"process":"mobile_login","HE":true,"client_data":{"username":{"value":"9876500042"}}}""")
            .getJSONObject("result").getJSONObject("data").getString("userId")
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)
        call("POST", "/api/$userId/bookmark", """{"contentId":"502","action":true}""")
        val chart = open(screen, "Top charts", "Top English") as ChartDetailFragment
        // The chart's answer (CallbackRouter kind 14) asks for the user's bookmarks: the chart is followed.
        waitFor { chart.rows != null && chart.isFollowing }
        assertTrue(chart.isFollowing)
        assertEquals("Top English", chart.text(R.id.tvTitle))
        assertEquals(listOf("110", "107", "108", "111", "109"), chart.rows!!.map { it.data!!.id })
        // Its head as setChartDetails fills it: "Chart" and the chart's description.
        assertEquals("Chart", chart.text(R.id.tvSubTitle))
        assertEquals(true, chart.text(R.id.tvReadMoreDescription).startsWith("The English songs"))
        // Under its songs, a row of the other charts (RecommendationListSetup); a tapped one opens its page.
        val rows = chart.requireView().findViewById<RecyclerView>(R.id.rvRecomendation)
        waitFor { rows.childCount > 0 }
        assertEquals("More like this", rows.getChildAt(0).findViewById<TextView>(R.id.tvHeading).text.toString())
        val others = rows.getChildAt(0).findViewById<RecyclerView>(R.id.rvBucketItem)
        val other = titles(others)[0]
        others.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = (screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fl_container) as ChartDetailFragment
        waitFor { next.rows != null }
        assertEquals(other, next.text(R.id.tvTitle))
        // Its back arrow (ViewClickDispatcher kind 7) brings the first chart back.
        next.requireView().findViewById<View>(R.id.ivBack).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(chart, screen.supportFragmentManager.findFragmentById(R.id.fl_container))

        screen.onBackPressed()
        val artist = open(screen, "Popular artists", "Lena Hart") as ArtistDetailsFragment
        waitFor { artist.rows != null }
        assertEquals("Lena Hart", artist.text(R.id.tvTitle))
        assertEquals(listOf("Paper Boats", "Summer Letters", "Slow River"), artist.rows!!.map { it.data!!.title })
        assertEquals(listOf("Paper Boats", "Summer Letters", "Slow River"),
            titles(artist.requireView().findViewById(R.id.rvRecomendation)))
    }

    @Test
    fun aChartsPageShowsHowManySongsItHas() {
        val chart = open(home(), "Top charts", "Top English") as ChartDetailFragment
        waitFor { chart.rows != null && chart.text(R.id.tvSubTitle) == "Chart" }
        // Its head counts its songs (the backend's misc.items; the chart has no favourites count).
        assertEquals("5 Songs", chart.text(R.id.tvSubTitle2))
    }

    @Test
    fun anArtistFollowedFromItsPageShowsFollowingWhenItOpensAgain() {
        val screen = home()
        val userId = call("POST", "/api/login", """{"process":"mobile_login","HE":true,"client_data":{"username":{"value":"9876500041"}}}""")
            .getJSONObject("result").getJSONObject("data").getString("userId")
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)

        val artist = open(screen, "Popular artists", "Lena Hart") as ArtistDetailsFragment
        waitFor { artist.rows != null && artist.followModel != null }
        assertEquals("Follow", artist.text(R.id.tvFollow))
        artist.requireView().findViewById<View>(R.id.llFollow).performClick()
        waitFor { artist.text(R.id.tvFollow) == "Following" }
        assertEquals("Following", artist.text(R.id.tvFollow))
        assertTrue(URL(System.getProperty("ixtania.backend") + "/api/$userId/$userId/content/follow").readText().contains("Lena Hart"))

        // Opened again, the page starts at "Follow"; the user's follows mark the artist (ArtistListDataCoroutine's
        // request, answered to app.tasks.CallbackDispatcher2 kind 22: ArtistFollowFillCoroutine).
        screen.onBackPressed()
        val again = open(screen, "Popular artists", "Lena Hart") as ArtistDetailsFragment
        waitFor { again.rows != null && again.text(R.id.tvFollow) == "Following" }
        assertEquals("Following", again.text(R.id.tvFollow))
        SharedPrefHelper.getInstance().saveString("", SharedPrefHelper.KEY_USER_ID)
    }

    @Test
    fun aSongOpensItsPageWithItsRecommendationsAndArtist() {
        val screen = home()
        val song = open(screen, "Trending songs", "Paper Boats") as SongDetailFragment
        waitFor { song.requireView().findViewById<View>(R.id.songDetailroot).visibility == View.VISIBLE }
        assertEquals("Paper Boats", song.text(R.id.tvTitle))
        val rows = song.requireView().findViewById<RecyclerView>(R.id.rvRecomendation)
        val recommended = SongDetailFragment.songDetailModel!!.data.body!!.recomendation!!
        assertEquals(listOf("Similar songs", "More from Lena Hart"), recommended.map { it!!.heading })
        // Other pop songs, most played first; then the artist's other songs.
        assertEquals(listOf("Neon Nights", "Last Metro", "Rooftop Song", "Summer Letters", "Slow River"),
            recommended[0]!!.items!!.map { it!!.data!!.title })
        assertEquals("Neon Nights", titles(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.rvBucketItem))[0])
        val artists = song.requireView().findViewById<RecyclerView>(R.id.rvFeaturedArtist)
        assertEquals(listOf("Lena Hart"), titles(artists))
        artists.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fl_container) is ArtistDetailsFragment)
    }

    /** The song page's subtitle line shows the song's subtitle (app.tasks.ActionHandler kind 28), not its title again. */
    @Test
    fun aSongsPageShowsItsSubtitleUnderItsTitle() {
        val song = open(home(), "Trending songs", "Paper Boats") as SongDetailFragment
        waitFor { song.requireView().findViewById<View>(R.id.songDetailroot).visibility == View.VISIBLE }
        assertEquals("Lena Hart - Paper Boats", song.text(R.id.tvSubTitle))
    }

    @Test
    fun moreOpensTheRowsFullList() {
        val screen = home()
        val served = rowList(screen).first { it.heading == "Trending songs" }.items!!.map { it!!.data!!.title }
        val trending = row(screen, "Trending songs")
        trending.findViewById<View>(R.id.tvMore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val more = (screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fl_container) as MoreBucketListFragment
        assertEquals("Trending songs", more.text(R.id.tvHeading))
        assertTrue(served.size > 5)
        assertEquals(served, more.itemList!!.map { it.data!!.title })
        assertEquals("Midnight Drive", titles(more.requireView().findViewById(R.id.rvBucketItem))[0])
        // A row that fits shows no "more".
        screen.onBackPressed()
        assertEquals(View.GONE, row(screen, "Top charts").findViewById<View>(R.id.tvMore).visibility)
    }

    @Test
    fun theMoreListLoadsTheRowsNextSongsWhenScrolledToItsEnd() {
        // A user who listens in English and Hindi: twelve trending songs, the row holds ten.
        SharedPrefHelper(RuntimeEnvironment.getApplication()).setMusicLanguageIds("en,hi")
        val screen = home()
        row(screen, "Trending songs").findViewById<View>(R.id.tvMore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val more = (screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fl_container) as MoreBucketListFragment
        assertEquals(10, more.itemList!!.size)
        // The row holds the ten most played songs; scrolled to its end, the list asks for the rest.
        more.requireView().findViewById<RecyclerView>(R.id.rvBucketItem).scrollBy(0, 100000)
        waitFor { more.itemList!!.size > 10 && !more.isLoading }
        assertEquals(12, more.itemList!!.size)
        assertTrue(more.isLastPage)
        assertEquals(12, more.itemList!!.map { it.data!!.id }.distinct().size)
    }

    @Test
    fun aChartTheBackendDoesNotKnowShowsThePagesErrorMessage() {
        // A chart link with an id the backend does not know, opened through DeeplinkActivity.
        home()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.test/chart/top-hits/999"))
            .setClass(RuntimeEnvironment.getApplication(), DeeplinkActivity::class.java)
        val deeplink = Robolectric.buildActivity(DeeplinkActivity::class.java, link).setup().get()
        val screen = Robolectric.buildActivity(MainActivity::class.java, shadowOf(deeplink).nextStartedActivity).setup().get()
        waitFor { screen.supportFragmentManager.findFragmentById(R.id.fl_container) is ChartDetailFragment }
        val page = screen.supportFragmentManager.findFragmentById(R.id.fl_container) as ChartDetailFragment
        assertEquals("999", page.arguments?.getString("id"))
        val message = screen.getString(R.string.discover_str_2)
        waitFor { AppStarter.visibleText(screen).contains(message) }
        assertTrue(AppStarter.visibleText(screen).contains(message))
        assertEquals(null, page.rows)
    }

    @Test
    fun theMusicTabShowsItsRowsAndHomeComesBack() {
        val screen = home() as FragmentActivity
        val homeRows = rowList(screen).map { it.heading }
        val tabs = screen.findViewById<CustomTabView>(R.id.tabMenu)
        tabs.getChildAt(1).performClick()
        waitFor { (screen.supportFragmentManager.findFragmentById(R.id.fl_container) as? MusicMainFragment)?.fragmentList?.isNotEmpty() == true }
        val music = screen.supportFragmentManager.findFragmentById(R.id.fl_container) as MusicMainFragment
        val page = music.fragmentList[0] as MusicChildFragment
        waitFor { page.rowsList != null }
        assertEquals(listOf("Music"), music.titleList)
        assertEquals(homeRows, page.rowsList!!.map { it.heading })
        assertTrue(AppStarter.visibleText(screen).contains(homeRows[0]))

        tabs.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fl_container) is DiscoverMainTabFragment)
    }

    /** The device turns on home: the screen is made again with its home page, and a tapped tab still opens its page. */
    @Test
    fun aTabOpensItsPageAfterTheScreenIsMadeAgain() {
        val controller = ReflectionHelpers.getField<ActivityController<*>>(shadowOf(home()), "controller")
        val screen = controller.recreate().get() as FragmentActivity
        screen.findViewById<CustomTabView>(R.id.tabMenu).getChildAt(1).performClick()
        waitFor { screen.supportFragmentManager.findFragmentById(R.id.fl_container) is MusicMainFragment }
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fl_container) is MusicMainFragment)
    }

    /** The Music tab's event opens its album in the tab's place; back twice, the tab shows its page and tab again. */
    @Test
    fun theMusicTabShowsItsPageAgainAfterAnEventsAlbumIsLeft() {
        val screen = home() as FragmentActivity
        val userId = call("POST", "/api/login", """{"process":"silent_login","client_data":{"username":{"value":"device-music-event"}}}""")
            .getJSONObject("result").getJSONObject("data").getString("userId")
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)
        val page = musicTab(screen)
        val music = screen.supportFragmentManager.findFragmentById(R.id.fl_container) as MusicMainFragment
        val rows = page.requireView().findViewById<RecyclerView>(R.id.rvRecentHistory)
        val position = page.rowsList!!.indexOfFirst { it.heading == "Events" }
        rows.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<RecyclerView>(R.id.rvBucketItem).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val event = screen.supportFragmentManager.findFragmentById(R.id.fl_container) as PaytmInsiderDetailsFragment
        waitFor { event.view?.findViewById<View>(R.id.llSongs)?.visibility == View.VISIBLE }
        event.requireView().findViewById<RecyclerView>(R.id.rvAlbums).getChildAt(0).performClick()
        waitFor { screen.supportFragmentManager.findFragmentById(R.id.fl_container) is AlbumDetailFragment }

        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        screen.onBackPressed()
        val pager = { music.view?.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpTransactions) }
        waitFor { music.isVisible && pager()?.adapter?.count == 1 }
        assertEquals(1, pager()?.adapter?.count)
        assertEquals(1, music.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs).tabCount)
        SharedPrefHelper.getInstance().saveString("", SharedPrefHelper.KEY_USER_ID)
    }

    /** Taps the Music tab and returns its page once its rows are loaded. */
    private fun musicTab(screen: FragmentActivity): MusicChildFragment {
        screen.findViewById<CustomTabView>(R.id.tabMenu).getChildAt(1).performClick()
        waitFor { ((screen.supportFragmentManager.findFragmentById(R.id.fl_container) as? MusicMainFragment)
            ?.fragmentList?.firstOrNull() as? MusicChildFragment)?.rowsList != null }
        return (screen.supportFragmentManager.findFragmentById(R.id.fl_container) as MusicMainFragment).fragmentList[0] as MusicChildFragment
    }

    /** A row of radios, which have no page: the mood Happy (35, its radio fetched first) and the song 107 as a direct radio (77777). */
    private val radioRow = """{"data":{"body":{"rows":[{"heading":"Radio","itype":1,"items":[
        {"itype":1,"data":{"id":"4101","title":"Happy","type":"35"}},{"itype":1,"data":{"id":"107","title":"Paper Boats","type":"77777"}}]}]}}}"""

    /** Taps item [index] of the first row of [page] and returns the queue's titles once the player is started again. */
    private fun playFromFirstRow(page: Fragment, index: Int): List<String> {
        val app = RuntimeEnvironment.getApplication()
        val started = shadowOf(app).allStartedServices.count { it.action == "PLAY" }
        BaseActivity.trackList = ArrayList()
        page.requireView().findViewById<RecyclerView>(R.id.rvRecentHistory).getChildAt(0)
            .findViewById<RecyclerView>(R.id.rvBucketItem).getChildAt(index).performClick()
        waitFor { shadowOf(app).allStartedServices.count { it.action == "PLAY" } > started }
        assertTrue(BaseActivity.trackList[0].url.endsWith(".mp3"))
        return BaseActivity.trackList.map { it.title }
    }

    // Happy is pop: its radio is the pop songs, most played first.
    private val happyRadio = listOf("Neon Nights", "Paper Boats", "Last Metro", "Rooftop Song", "Summer Letters", "Slow River")

    @Test
    fun aRadioOfAHomeRowPlaysWithItsSongsQueuedAndADirectRadioAlone() {
        val screen = home() as FragmentActivity
        val page = (screen.supportFragmentManager.findFragmentById(R.id.fl_container) as DiscoverMainTabFragment)
            .fragmentList.filterIsInstance<DiscoverTabFragment>().first()
        waitFor { page.rowList != null }
        page.bucketRespModel = com.google.gson.Gson().fromJson(radioRow, com.ixtania.music.data.model.HomeModel::class.java)
        page.setData()
        waitFor { page.rowList?.firstOrNull()?.heading == "Radio" }
        shadowOf(Looper.getMainLooper()).idle()
        // The page's queue steps: PlayableContentSuspendLambda, then setDirectPlayableContentListData.
        // The mood's radio is observed by ControllerCallbackAdapter, whose answer ends the page's loading indicator.
        val progress = page.requireView().findViewById<View>(R.id.pb_progress)
        progress.visibility = View.VISIBLE
        assertEquals(happyRadio, playFromFirstRow(page, 0))
        assertEquals(View.GONE, progress.visibility)
        assertEquals(listOf("Paper Boats"), playFromFirstRow(page, 1))
    }

    @Test
    fun aRadioOfTheMusicTabPlaysWithItsSongsQueued() {
        val screen = home() as FragmentActivity
        val page = musicTab(screen)
        page.homeModel = com.google.gson.Gson().fromJson(radioRow, com.ixtania.music.data.model.HomeModel::class.java)
        page.setData()
        waitFor { page.rowsList?.firstOrNull()?.heading == "Radio" }
        shadowOf(Looper.getMainLooper()).idle()
        // The mood's radio (StateObserver kind 19) and the page's queue step (SetPlayableContentListData).
        assertEquals(happyRadio, playFromFirstRow(page, 0))
    }

    @Test
    fun scrollingTheMusicTabReportsTheSectionsScrolledPast() {
        val events = events()
        val screen = home() as FragmentActivity
        val page = musicTab(screen)
        val rows = page.requireView().findViewById<RecyclerView>(R.id.rvRecentHistory)
        rows.scrollBy(0, 1500)
        shadowOf(Looper.getMainLooper()).idle()
        // The rows then in view span two sections: the event names the first and the last.
        val layout = page.linearLayoutManager!!
        val first = layout.findFirstVisibleItemPosition()
        val last = layout.findLastVisibleItemPosition()
        assertTrue(first in 1 until last)
        val event = generateSequence { events.poll(60, TimeUnit.SECONDS) }.first { it.name == "Page Scrolled" }
        val attributes = event.getAttributes()!!
        assertEquals("$last", attributes["Last visible row position"])
        assertEquals(page.rowsList!![first].heading, attributes["from_bucket"])
        assertEquals(page.rowsList!![last].heading, attributes["to_bucket"])
    }

    @Test
    fun aBannerRowOfTheMusicTabShowsItsPagesAndItsPlayNowOpensTheItem() {
        val screen = home() as FragmentActivity
        val page = musicTab(screen)
        // A listing whose first row is a banner (itype 50): its items are pages with their call to action.
        page.homeModel = com.google.gson.Gson().fromJson("""{"data":{"body":{"rows":[{"heading":"Featured","itype":50,"items":[
            {"data":{"id":"302","title":"Paper Boats","type":"1","primaryCta":{"id":"Play Now"}}}]}]}}}""",
            com.ixtania.music.data.model.HomeModel::class.java)
        page.setData()
        waitFor { page.rowsList?.firstOrNull()?.heading == "Featured" }
        shadowOf(Looper.getMainLooper()).idle()
        val banner = page.requireView().findViewById<RecyclerView>(R.id.rvRecentHistory).getChildAt(0)
        val pager = banner.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        val first = pager.findViewWithTag<View>("page_0")
        assertEquals("Paper Boats", first.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Play Now", first.findViewById<TextView>(R.id.ctaButton).text.toString())
        first.findViewById<View>(R.id.ctaButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fl_container) is AlbumDetailFragment)

        // A tap on the page itself opens the item too (ActionClickListener6 kind 1), noting that its
        // call to action is one that plays.
        com.ixtania.music.ui.base.BaseFragment.isPrimaryCtaAction = false
        val shown = screen.supportFragmentManager.findFragmentById(R.id.fl_container)
        first.findViewById<View>(R.id.llMain).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(com.ixtania.music.ui.base.BaseFragment.isPrimaryCtaAction)
        val opened = screen.supportFragmentManager.findFragmentById(R.id.fl_container)
        assertTrue(opened is AlbumDetailFragment && opened !== shown)
    }

    @Test
    fun aBannerPageWhoseTrailerPlaysKeepsItsTrailerPlayingOnceSelected() {
        val screen = home() as FragmentActivity
        val page = musicTab(screen)
        // A banner whose second page is a movie with its trailer to play.
        val trailer = System.getProperty("ixtania.backend") + "/media/video/911-trailer.wav"
        page.homeModel = com.google.gson.Gson().fromJson("""{"data":{"body":{"rows":[{"heading":"Featured","itype":50,"items":[
            {"data":{"id":"302","title":"Paper Boats","type":"1"}},
            {"data":{"id":"911","title":"The Long Monsoon","type":"video","trailer":"$trailer","playTrailer":true}}]}]}}}""",
            com.ixtania.music.data.model.HomeModel::class.java)
        page.setData()
        waitFor { page.rowsList?.firstOrNull()?.heading == "Featured" }
        shadowOf(Looper.getMainLooper()).idle()
        val pager = page.requireView().findViewById<RecyclerView>(R.id.rvRecentHistory).getChildAt(0)
            .findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        pager.currentItem = 1
        val players = app.ui.adapter.Itype50PagerAdapter.playerManager
        waitFor { players.currentPlayer?.playWhenReady == true }
        assertTrue(players.currentPlayer?.playWhenReady == true)
        players.releaseAll()
    }

    @Test
    fun lockingTheScreenPausesTheHomeRowsPlayingClipUntilItIsUnlocked() {
        val screen = home()
        row(screen, "New albums")
        // The row's first album is the item whose clip plays.
        val item = rowList(screen).first { it.heading == "New albums" }.items!!.first()!!.data!!
        val clip = ExoPlayer.Builder(screen).build().apply { playWhenReady = true }
        item.player = clip
        item.play = true
        val keyguard = shadowOf(screen.getSystemService(KeyguardManager::class.java))
        keyguard.setinRestrictedInputMode(true)
        screen.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(clip.playWhenReady)
        assertEquals(1, MainActivity.playbackLockState)

        keyguard.setinRestrictedInputMode(false)
        screen.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(clip.playWhenReady)
        assertEquals(0, MainActivity.playbackLockState)
        clip.release()
    }

    /**
     * Scrolling the home rows takes the app bar away (ScrollingFABBehavior): the pages' area moves
     * up under it, the floating button and the second blur show; scrolled back, both hide. On a
     * phone's density, where the bar is taller than the 85 pixels the button waits for.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    fun scrollingTheHomeRowsAwayShowsTheFloatingButton() {
        val screen = home()
        val fab = screen.findViewById<View>(R.id.fab)
        val blur2 = screen.findViewById<View>(R.id.fullBlur2)
        val pages = blur2.parent as View
        val rows = row(screen, "New albums").parent as RecyclerView
        waitFor { fab.visibility == View.GONE && pages.translationY > 85 }
        assertEquals(View.GONE, blur2.visibility)

        rows.nestedScrollBy(0, 400)
        waitFor { fab.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, blur2.visibility)
        assertEquals(0f, pages.translationY)

        rows.nestedScrollBy(0, -4000)
        waitFor { fab.visibility == View.GONE }
        assertEquals(View.GONE, blur2.visibility)
    }
}
