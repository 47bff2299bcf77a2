package com.ixtania.music.player.audioplayer.services

import android.app.Application
import android.content.ComponentName
import android.os.Bundle
import android.widget.TextView
import androidx.media3.common.Player
import org.robolectric.RuntimeEnvironment
import backend.CatalogServer
import com.ixtania.music.player.audioplayer.lyrics.LrcView
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import com.ixtania.music.data.model.UserSubscriptionModel
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.data.model.ContinueWhereLeftModel
import com.ixtania.music.data.model.PlayableContentModel
import app.state.Resource
import app.tasks.continueWhereLeftModel
import com.ixtania.music.ui.main.view.fragment.AddToPlaylistMenuFragment
import com.ixtania.music.ui.main.view.fragment.AlbumDetailFragment
import com.ixtania.music.ui.main.view.fragment.MoodRadioFilterBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.MusicPlayerThreeDotsBottomSheetFragment
import com.ixtania.music.ui.main.view.fragment.PodcastDetailsFragment
import com.ixtania.music.ui.main.view.fragment.DeleteContentFromQueueDialog
import com.ixtania.music.ui.main.view.fragment.QueueFragment
import com.ixtania.music.ui.main.view.fragment.RadioFragment
import com.ixtania.music.ui.main.view.fragment.FragmentEventDispatcher
import com.ixtania.music.ui.main.view.fragment.SleepDialog
import com.ixtania.music.ui.main.view.fragment.SpeedChangeDialog
import com.ixtania.music.ui.main.view.fragment.SwipablePlayerFragment
import com.ixtania.myplay.activity.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import player.model.Track
import java.util.concurrent.TimeUnit

/** Playback from the album page of MainActivity, through AudioPlayerService's player. */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    private lateinit var base: String
    private lateinit var app: Application
    private lateinit var service: ServiceController<AudioPlayerService>
    private lateinit var screen: org.robolectric.android.controller.ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        base = CatalogServer.start(0)
        System.setProperty("ixtania.backend", base)
        app = RuntimeEnvironment.getApplication()
        // The service the activity binds to (Robolectric runs no service by itself).
        service = Robolectric.buildService(AudioPlayerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AudioPlayerService::class.java), service.get().onBind(null)
        )
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = screen.get()
        idleUntil { activity.player != null }
    }

    @After
    fun stop() {
        SharedPrefHelper.getInstance().saveUserSubscription(UserSubscriptionModel(success = true,
            data = UserSubscriptionModel.Data(subscription = UserSubscriptionModel.Data.Subscription(subscriptionStatus = 0))))
        // The screen closes with the test, so none of its work (an answer on its way) lands in the next one.
        screen.pause().stop().destroy()
        service.destroy()
        CatalogServer.stop(base)
        System.clearProperty("ixtania.backend")
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
    }

    /** Opens the album page and taps its song at [index]; returns the queue the tap made. */
    private fun playAlbumSong(albumId: String, index: Int): List<Track> {
        val page = AlbumDetailFragment()
        page.arguments = Bundle().apply { putString("id", albumId) }
        activity.addFragment(R.id.fl_container, null, page, false)
        // The album's songs have rights (AMOD): a subscribed user plays them.
        SharedPrefHelper.getInstance().saveUserSubscription(UserSubscriptionModel(success = true,
            data = UserSubscriptionModel.Data(subscription = UserSubscriptionModel.Data.Subscription(subscriptionStatus = 1))))
        val songs = { page.view?.findViewById<RecyclerView>(R.id.rvAlbumlist) }
        idleUntil { (songs()?.childCount ?: 0) > index }
        songs()!!.getChildAt(index).performClick()
        idleUntil { shadowOf(app).allStartedServices.any { it.action == "PLAY" } }
        startService()
        return ArrayList(BaseActivity.trackList)
    }

    /** Hands the last "PLAY" the app sent to the service. */
    private fun startService() {
        val play = generateSequence { shadowOf(app).nextStartedService }.last { it.action == "PLAY" }
        service.withIntent(play).startCommand(0, 1)
    }

    private val player get() = service.get().exoPlayer!!

    @Test
    fun anEpisodeTappedOnThePodcastPagePlaysItsStreamAndTheMiniPlayerShowsIt() {
        val page = PodcastDetailsFragment()
        page.arguments = Bundle().apply { putString("id", "601") }
        activity.addFragment(R.id.fl_container, null, page, false)
        val episodes = { page.view?.findViewById<RecyclerView>(R.id.rvPodcastEpisodes) }
        idleUntil { (episodes()?.childCount ?: 0) > 0 }
        val title = episodes()!!.getChildAt(0).findViewById<TextView>(R.id.tvTitle).text.toString()

        episodes()!!.getChildAt(0).performClick()
        idleUntil { shadowOf(app).allStartedServices.any { it.action == "PLAY" } }
        startService()
        // Playing, or already through the stand-in's tone, which plays faster than the test's clock.
        idleUntil { player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED }

        assertTrue(player.playWhenReady && player.playerError == null && player.playbackState != Player.STATE_IDLE)
        assertEquals("$base/media/episode/${page.trackList[0].data!!.id}.mp3", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(title, activity.findViewById<TextView>(R.id.tvMiniPlayerTitle).text.toString())
    }

    @Test
    fun nextPlaysTheFollowingTrackOfTheList() {
        val tracks = playAlbumSong("301", 0)
        // Paused at once (the stand-in's tones play faster than the test's clock), then next and play.
        activity.findViewById<android.view.View>(R.id.exo_play_pause).performClick()
        // Back on the list's first track, in case the short tones already ran through it.
        player.seekTo(0, 0)
        idleUntil { player.playbackState == Player.STATE_READY }
        val before = player.currentMediaItemIndex
        // A song's mini player shows next (SetPlayerTypeCoroutine lays out the controls of its player type).
        val next = activity.findViewById<android.view.View>(R.id.btn_next_play_mini)
        idleUntil { next.isShown }
        assertTrue(next.isShown)
        next.performClick()

        // Still paused, so the next track waits ready instead of running through its short tone.
        idleUntil { (player.currentMediaItemIndex != before && player.playbackState == Player.STATE_READY) || player.playerError != null }
        assertEquals(null, player.playerError)
        assertEquals(before + 1, player.currentMediaItemIndex)
        assertEquals("$base/media/track/${tracks[before + 1].id}.mp3", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(before + 1, BaseActivity.currentTrackIndex)
        assertEquals(tracks[before + 1].title, activity.findViewById<TextView>(R.id.tvMiniPlayerTitle).text.toString())
        activity.findViewById<android.view.View>(R.id.exo_play_pause).performClick()
        idleUntil { player.playWhenReady }
        assertTrue(player.playWhenReady)
    }

    @Test
    fun afterTheQueuesLastSongTheRecommendedSongsAreQueuedAndTheFirstPlays() {
        val album = playAlbumSong("301", 2)
        // The album's last song runs out (the stand-in's tones are short): recommended songs are asked for and queued.
        idleUntil { shadowOf(app).allStartedServices.any { it.action == "ADD_TO_QUEUE" } }
        service.withIntent(shadowOf(app).allStartedServices.last { it.action == "ADD_TO_QUEUE" }).startCommand(0, 2)
        assertEquals(album.size + 10, BaseActivity.trackList.size)
        // The catalogue's most played songs, after the album's.
        assertEquals(listOf("Neon Nights", "Midnight Drive", "Paper Boats"), BaseActivity.trackList.subList(album.size, album.size + 3).map { it.title })

        // A second later the first of them has its stream looked up and plays.
        idleUntil { shadowOf(app).allStartedServices.any { it.action == "PLAY" && it.getIntExtra("selectedTrackPosition", -1) == album.size } }
        startService()
        idleUntil { player.currentMediaItemIndex == album.size }
        assertEquals("$base/media/track/104.mp3", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(null, player.playerError)
    }

    @Test
    fun aTrackTheStandInDoesNotServeShowsThePlayersErrorMessage() {
        BaseActivity.setTrackListData(arrayListOf(Track(trackId = 999, title = "Missing", url = "$base/media/track/999.mp3")))
        app.startForegroundService(android.content.Intent(activity, AudioPlayerService::class.java).setAction("PLAY"))
        startService()

        idleUntil { player.playerError != null }

        assertEquals(Player.STATE_IDLE, player.playbackState)
        assertEquals(activity.getString(R.string.player_error), ShadowToast.getTextOfLatestToast())
    }

    /** The mini player opens the full player; returns its page's view. */
    private fun openFullPlayer(): android.view.View {
        activity.findViewById<android.view.View>(R.id.rootMiniPlayer).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag(SwipablePlayerFragment::class.java.name)?.view?.findViewById<android.view.View>(R.id.ivPlayerQueue) != null }
        return activity.supportFragmentManager.findFragmentByTag(SwipablePlayerFragment::class.java.name)!!.requireView()
    }

    @Test
    fun theMiniPlayersSheetExpandsIntoTheFullPlayerAndCollapsesBackWhenItCloses() {
        playAlbumSong("301", 0)
        val mini = activity.findViewById<android.view.View>(R.id.rootMiniPlayer)
        idleUntil { mini.isShown && mini.height > 0 }
        val page = openFullPlayer()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.getBottomSheetState())
        // Expanded, the sheet gives the mini player's height to the full player (ChangeMiniPlayerStateCoroutine).
        idleUntil { mini.height == 0 }
        assertEquals(0, mini.height)

        page.findViewById<android.view.View>(R.id.ivPlayerClose).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag(SwipablePlayerFragment::class.java.name) == null && mini.height > 0 }
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.getBottomSheetState())
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag(SwipablePlayerFragment::class.java.name))
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.dimen_62), mini.height)

        // Opened again and left by back: the sheet goes down to the mini player as well.
        openFullPlayer()
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.getBottomSheetState() == BottomSheetBehavior.STATE_COLLAPSED && mini.height > 0 }
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.getBottomSheetState())
        mini.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag(SwipablePlayerFragment::class.java.name) != null }
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.getBottomSheetState())
    }

    @Test
    fun theFullPlayerShowsTheTappedSongAndItsLyricsFollowThePosition() {
        // A tapped song (here "Bhairav at Dawn") goes through the app's playable-content lookup.
        BaseActivity.trackList = ArrayList()
        activity.setUpPlayableContentListViewModel(101, 21, false)
        idleUntil { shadowOf(app).allStartedServices.any { it.action == "PLAY" } }
        startService()
        // Held still: the stand-in's tones play faster than the test's clock.
        player.pause()
        val page = openFullPlayer()
        assertEquals("Bhairav at Dawn", page.findViewById<TextView>(R.id.tvPlayerTitle).text.toString())
        val lyrics = page.findViewById<LrcView>(R.id.lrcView)
        idleUntil { lyrics.lines.size == 3 }

        player.seekTo(0, 1500)
        idleUntil { lyrics.currentLine == 1 }
        assertEquals("at", lyrics.lines[lyrics.currentLine].second)
        player.seekTo(0, 2200)
        idleUntil { lyrics.currentLine == 2 }
        assertEquals("Dawn", lyrics.lines[lyrics.currentLine].second)
    }

    @Test
    fun touchingTheFullPlayersLyricsHoldsThePageSwipeUntilTheFingerLifts() {
        playAlbumSong("301", 0)
        val page = openFullPlayer()
        val pager = page.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager_stories)
        idleUntil { activity.lrcView != null }
        fun touch(action: Int) = activity.lrcView!!.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 10f, 10f, 0))
        assertTrue(touch(android.view.MotionEvent.ACTION_DOWN))
        assertFalse(pager.isUserInputEnabled)
        touch(android.view.MotionEvent.ACTION_UP)
        assertTrue(pager.isUserInputEnabled)
    }

    @Test
    fun theQueueFromTheFullPlayerListsTheTracksInOrderAndARowTapPlaysIt() {
        val tracks = playAlbumSong("301", 0)
        // Paused at once: the stand-in's tones play faster than the test's clock.
        activity.findViewById<android.view.View>(R.id.exo_play_pause).performClick()
        idleUntil { player.playbackState == Player.STATE_READY }
        assertFalse(player.playWhenReady)

        openFullPlayer().findViewById<android.view.View>(R.id.ivPlayerQueue).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag(QueueFragment::class.java.simpleName)?.view != null }
        val rows = activity.supportFragmentManager.findFragmentByTag(QueueFragment::class.java.simpleName)!!
            .requireView().findViewById<RecyclerView>(R.id.rvQueue)
        idleUntil { rows.childCount == 3 }
        val shown = (0 until rows.childCount).map { i ->
            val row = rows.getChildAt(i)
            (row.findViewById<TextView>(R.id.tvNowTitle) ?: row.findViewById(R.id.tvTitle)).text.toString()
        }
        assertEquals(tracks.map { it.title }, shown)

        rows.getChildAt(2).findViewById<android.view.View>(R.id.llSong).performClick()
        assertEquals(2, player.currentMediaItemIndex)
        assertTrue(player.playWhenReady)
        assertEquals("Desh Rain", activity.findViewById<TextView>(R.id.tvMiniPlayerTitle).text.toString())
    }

    /** The device turns while the queue's remove question shows: the screen is made again with it, and No closes it. */
    @Test
    fun theQueuesRemoveQuestionShownWhileTheScreenIsMadeAgainComesBackAndCloses() {
        playAlbumSong("301", 0)
        activity.findViewById<android.view.View>(R.id.exo_play_pause).performClick()
        idleUntil { player.playbackState == Player.STATE_READY }
        openFullPlayer().findViewById<android.view.View>(R.id.ivPlayerQueue).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag(QueueFragment::class.java.simpleName)?.view != null }
        val rows = activity.supportFragmentManager.findFragmentByTag(QueueFragment::class.java.simpleName)!!
            .requireView().findViewById<RecyclerView>(R.id.rvQueue)
        idleUntil { rows.childCount == 3 }
        rows.getChildAt(2).findViewById<android.view.View>(R.id.ivDelete).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("open logout dialog")?.view != null }

        activity = screen.recreate().get()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("open logout dialog")?.view != null }
        val question = activity.supportFragmentManager.findFragmentByTag("open logout dialog") as DeleteContentFromQueueDialog
        question.requireView().findViewById<android.view.View>(R.id.llNo).performClick()
        idleUntil { !question.isAdded }
        assertFalse(question.isAdded)
    }

    @Test
    fun theSleepTimerChosenInThePlayerMenuPausesPlaybackWhenItRunsOut() {
        playAlbumSong("301", 0)
        idleUntil { player.isPlaying }

        openFullPlayer().findViewById<android.view.View>(R.id.ivPlayerMenu).performClick()
        idleUntil { menu()?.view != null }
        menu()!!.requireView().findViewById<android.view.View>(R.id.tvMenuSleep).performClick()
        idleUntil { sleepChoices()?.childCount == 4 }
        sleepChoices()!!.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper(14, TimeUnit.MINUTES)
        assertTrue(player.playWhenReady)

        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        assertFalse(player.playWhenReady)
        assertEquals(activity.getString(R.string.toast_str_20), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSpeedChosenInThePlayerMenuSetsThePlayersSpeed() {
        playAlbumSong("301", 0)
        openFullPlayer().findViewById<android.view.View>(R.id.ivPlayerMenu).performClick()
        idleUntil { menu()?.view != null }
        menu()!!.requireView().findViewById<android.view.View>(R.id.tvMenuSpeed).performClick()
        val speeds = { fragments().firstOrNull { it is SpeedChangeDialog }?.view?.findViewById<RecyclerView>(R.id.rvChoices) }
        idleUntil { speeds()?.childCount == 6 }
        assertEquals("1.5x", speeds()!!.getChildAt(4).findViewById<TextView>(R.id.tvTitle).text.toString())

        speeds()!!.getChildAt(4).performClick()
        assertEquals(1.5f, player.playbackParameters.speed)
    }

    @Test
    fun aMoodChosenFromThePlayerMenuPlaysItsRadio() {
        playAlbumSong("301", 0)
        activity.findViewById<android.view.View>(R.id.exo_play_pause).performClick()
        openFullPlayer().findViewById<android.view.View>(R.id.ivPlayerMenu).performClick()
        idleUntil { menu()?.view != null }
        menu()!!.requireView().findViewById<android.view.View>(R.id.tvMenuMoodRadio).performClick()
        val moods = { fragments().firstOrNull { it is MoodRadioFilterBottomSheetFragment }?.view?.findViewById<RecyclerView>(R.id.rvMoodFilters) }
        idleUntil { moods()?.childCount == 3 }
        assertEquals("Calm", moods()!!.getChildAt(1).findViewById<TextView>(R.id.tvSearchItem).text.toString())

        moods()!!.getChildAt(1).performClick()
        idleUntil { BaseActivity.trackList.size == 6 && shadowOf(app).allStartedServices.count { it.action == "PLAY" } == 2 }
        startService()
        // Calm is classical and folk: their songs, most played first, played from the first.
        assertEquals(listOf("Village Roads", "Bhairav at Dawn", "Harvest Moon", "Yaman Evening", "River Bank", "Desh Rain"),
            BaseActivity.trackList.map { it.title })
        assertEquals("$base/media/track/${BaseActivity.trackList[0].id}.mp3", player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    /** A bookmarked radio the user left part way: its fetched content (FragmentEventDispatcher kind 1) plays on from where they left it. */
    @Test
    fun aBookmarkedRadioPlaysOnFromWhereTheUserLeftIt() {
        val radio = RadioFragment()
        activity.addFragment(R.id.fl_container, null, radio, false)
        idleUntil { radio.view != null }
        val gson = com.google.gson.Gson()
        val row = gson.fromJson("""{"data":{"id":"101","title":"Bhairav at Dawn","type":21}}""", BookmarkDataModel.Data.Body.Row::class.java)
        radio.bookmarkRows = arrayListOf(row)
        radio.playableItemData = row.data
        // The user stopped it 12 seconds in.
        IxtaniaMusicApp.instance!!.continueWhereLeftModel = gson.fromJson("""[{"data":{"id":"101","duration_play":12}}]""", ContinueWhereLeftModel::class.java)

        FragmentEventDispatcher(radio, 1).onChanged(Resource.success(gson.fromJson(
            """{"data":{"head":{"headData":{"id":"101","title":"Bhairav at Dawn","misc":{"url":"$base/media/track/101.mp3"}}}}}""",
            PlayableContentModel::class.java)))
        idleUntil { shadowOf(app).allStartedServices.any { it.action == "PLAY" } }
        val play = shadowOf(app).allStartedServices.last { it.action == "PLAY" }
        startService()

        assertEquals("$base/media/track/101.mp3", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The service starts the player at the position the intent carries.
        assertEquals(12_000L, play.getLongExtra("selectedTrackPlayStartPosition", 0L))
    }

    @Test
    fun addToPlaylistFromThePlayerMenuPutsThePlayingSongInTheChosenPlaylist() {
        val userId = call("POST", "/api/login", """{"process":"silent_login","client_data":{"username":{"value":"device-add"}}}""")
            .getJSONObject("result").getJSONObject("data").getString("userId")
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)
        call("POST", "/api/$userId/playlist", """{"title":"Road Trip"}""")
        val tracks = playAlbumSong("301", 0)
        activity.findViewById<android.view.View>(R.id.exo_play_pause).performClick()
        openFullPlayer().findViewById<android.view.View>(R.id.ivPlayerMenu).performClick()
        idleUntil { menu()?.view != null }
        menu()!!.requireView().findViewById<android.view.View>(R.id.tvMenuAddToPlaylist).performClick()
        val rows = { fragments().firstOrNull { it is AddToPlaylistMenuFragment }?.view?.findViewById<android.view.ViewGroup>(R.id.llAddToPlaylist) }
        idleUntil { rows()?.childCount == 1 }
        assertEquals("Road Trip", rows()!!.getChildAt(0).findViewById<TextView>(R.id.tvTitle).text.toString())

        rows()!!.getChildAt(0).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.playlist_song_added) }
        val playlist = call("GET", "/api/$userId/playlist").getJSONArray("data").getJSONObject(0).getJSONObject("data")
        assertEquals("1 songs", playlist.getString("subtitle"))
        assertTrue(call("GET", "/api/playlist/${playlist.getString("id")}").toString().contains("\"id\":\"${tracks[BaseActivity.currentTrackIndex].id}\""))
    }

    private fun call(method: String, path: String, body: String? = null): org.json.JSONObject {
        val c = java.net.URL(base + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = method
        if (body != null) {
            c.doOutput = true
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return org.json.JSONObject(c.inputStream.bufferedReader().readText())
    }

    private fun fragments() = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }

    private fun menu() = fragments().firstOrNull { it is MusicPlayerThreeDotsBottomSheetFragment }

    private fun sleepChoices() = fragments().firstOrNull { it is SleepDialog }?.view?.findViewById<RecyclerView>(R.id.rvChoices)
}
