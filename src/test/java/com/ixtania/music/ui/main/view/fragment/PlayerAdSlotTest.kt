package com.ixtania.music.ui.main.view.fragment

import android.content.ComponentName
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import backend.CatalogServer
import androidx.media3.common.Player
import androidx.media3.ui.DefaultTimeBar
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.ixtania.music.player.audioplayer.services.AudioPlayerService
import com.ixtania.music.ui.base.BaseActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The full player's sticky ad slot, reached from MainActivity by playing a song and opening the player. */
@RunWith(RobolectricTestRunner::class)
class PlayerAdSlotTest {
    private lateinit var base: String
    private lateinit var service: ServiceController<AudioPlayerService>
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        base = CatalogServer.start(0)
        System.setProperty("ixtania.backend", base)
        val app = RuntimeEnvironment.getApplication()
        service = Robolectric.buildService(AudioPlayerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AudioPlayerService::class.java), service.get().onBind(null)
        )
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.player != null }
    }

    @After
    fun stop() {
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

    /** Plays a song from MainActivity and opens the full player from the mini player; gives the player page once shown. */
    private fun playSongAndOpenTheFullPlayer(): () -> SwipablePlayerViewFragment? {
        val app = RuntimeEnvironment.getApplication()
        BaseActivity.trackList = ArrayList()
        activity.setUpPlayableContentListViewModel(101, 21, false)
        idleUntil { shadowOf(app).allStartedServices.any { it.action == "PLAY" } }
        service.withIntent(shadowOf(app).allStartedServices.last { it.action == "PLAY" }).startCommand(0, 1)
        activity.findViewById<View>(R.id.rootMiniPlayer).performClick()
        return { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SwipablePlayerViewFragment>().firstOrNull { it.view != null } }
    }

    @Test
    fun theFullPlayerAsksForItsStickyAdAndShowsThePlayerWithTheUnfilledSlotCollapsed() {
        val page = playSongAndOpenTheFullPlayer()
        idleUntil { page()?.isStickyAdRequested == true }
        val container = page()!!.requireView().findViewById<FrameLayout>(R.id.sticky_ad_view_container)
        val banner = container.getChildAt(0) as AdManagerAdView
        assertTrue(banner.adListener is SwipablePlayerAdListener)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertEquals(View.GONE, page()!!.requireView().findViewById<View>(R.id.clStickyAdsMain).visibility)
        assertEquals("Bhairav at Dawn", page()!!.requireView().findViewById<TextView>(R.id.tvPlayerTitle).text.toString())
    }

    @Test
    fun draggingTheFullPlayersSeekBarMovesThePlayingSong() {
        val page = playSongAndOpenTheFullPlayer()
        idleUntil { page() != null && activity.player!!.duration > 0 }
        val bar = page()!!.requireView().findViewById<DefaultTimeBar>(R.id.exo_progress2)
        // The bar takes a drag once it is laid out and the page's progress tick has given it the duration.
        idleUntil { bar.preferredUpdateDelay != Long.MAX_VALUE }
        val seeks = ArrayList<Long>()
        activity.player!!.addListener(object : Player.Listener {
            override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK) seeks += new.positionMs
            }
        })
        val y = bar.height / 2f
        val now = SystemClock.uptimeMillis()
        // Pressed at a tenth of the bar and let go at three quarters.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.width * 0.1f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, bar.width * 0.75f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, bar.width * 0.75f, y, 0))
        idleUntil { seeks.isNotEmpty() }

        val duration = activity.player!!.duration
        assertTrue("seeks $seeks of $duration", seeks.size == 1 && seeks[0] > duration / 2 && seeks[0] < duration)
    }

    @Test
    fun theFullPlayersNextLooksUpTheNextSongsStreamAndPlaysIt() {
        val page = playSongAndOpenTheFullPlayer()
        idleUntil { page() != null }
        // The next song has no stream yet, as a radio queues the songs after its first.
        BaseActivity.trackList.add(player.model.Track().apply { id = 102; title = "Yaman Evening" })
        val app = RuntimeEnvironment.getApplication()
        val started = shadowOf(app).allStartedServices.count { it.action == "PLAY" }
        page()!!.requireView().findViewById<View>(R.id.ivPlayerNext).performClick()
        idleUntil { shadowOf(app).allStartedServices.count { it.action == "PLAY" } > started }
        // PlayContentOnlineLambda fetched it (fetchAndPlayContent) and it plays from its place in the queue.
        assertEquals(1, shadowOf(app).allStartedServices.last { it.action == "PLAY" }.getIntExtra("selectedTrackPosition", -1))
        assertTrue(BaseActivity.trackList[1].url.endsWith("/media/track/102.mp3"))
    }

    @Test
    fun aNextSongWithoutRightsIsQueuedWithItsStreamButNotStarted() {
        val page = playSongAndOpenTheFullPlayer()
        idleUntil { page() != null }
        // "Owl Song": the catalogue gives it no rights, so PlayableContentListLoader queues its stream and starts nothing.
        BaseActivity.trackList.add(player.model.Track().apply { id = 112; title = "Owl Song" })
        val app = RuntimeEnvironment.getApplication()
        val started = shadowOf(app).allStartedServices.count { it.action == "PLAY" }
        page()!!.requireView().findViewById<View>(R.id.ivPlayerNext).performClick()
        idleUntil { BaseActivity.trackList[1].url.endsWith("/media/track/112.mp3") }
        assertTrue(BaseActivity.trackList[1].url.endsWith("/media/track/112.mp3"))
        assertEquals(started, shadowOf(app).allStartedServices.count { it.action == "PLAY" })
    }
}
