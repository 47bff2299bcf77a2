package com.ixtania.music.player.videoplayer

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.start.AppStarter
import com.ixtania.music.utils.customview.CustomTabView
import com.ixtania.myplay.activity.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Cast from the player: Videos tab, a music video, the player's cast dots. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class CastButtonTest {

    /** The route list of an earlier test's application (androidx MediaRouter keeps it in a static). */
    @Before
    fun forgetEarlierRouter() {
        androidx.mediarouter.media.MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun releasePlayer() {
        VideoPlayerActivity.exoPlayer?.release()
        VideoPlayerActivity.exoPlayer = null
    }

    @Test
    fun theCastDotsOpenTheCastDeviceChooserAndPlaybackStaysOnThePhone() {
        val main = AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null)
        (main.findViewById<CustomTabView>(R.id.tabMenu)).getChildAt(2).performClick()
        settle()
        val rows = main.findViewById<RecyclerView>(R.id.rvRecentHistory)
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvHeading).text.toString() == "TV shows" }
        row.findViewById<ViewGroup>(R.id.rvItems).getChildAt(0).performClick()
        settle()
        main.findViewById<RecyclerView>(R.id.rvEpisodes).getChildAt(0).performClick()
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()

        player.findViewById<android.view.View>(R.id.img_cast_menu_dots).performClick()
        settle()

        val chooser = player.supportFragmentManager.fragments.firstOrNull { it is MediaRouteChooserDialogFragment }
        assertTrue(chooser != null && chooser.isAdded)
        // No cast session can start here (no Google Play services), so the local player keeps the video.
        assertSame(VideoPlayerActivity.exoPlayer, player.findViewById<androidx.media3.ui.PlayerView>(R.id.playerView).player)
        player.finish()
    }

    private fun settle() = com.ixtania.music.ui.Waits.settle()
}
