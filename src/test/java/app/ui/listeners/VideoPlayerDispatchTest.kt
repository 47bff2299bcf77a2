package app.ui.listeners

import android.app.Activity
import android.media.AudioManager
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.start.AppStarter
import com.ixtania.music.utils.customview.CustomTabView
import com.ixtania.myplay.activity.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The video player's controls that run through the merged click listeners, as a user reaches
 * them: Videos tab, a music video, then the player's volume button (ClickDispatcher4 kind 2).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VideoPlayerDispatchTest {

    @After
    fun releasePlayer() {
        VideoPlayerActivity.exoPlayer?.release()
        VideoPlayerActivity.exoPlayer = null
    }

    private fun openPlayer(): VideoPlayerActivity {
        val main = AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null)
        (main.findViewById<CustomTabView>(R.id.tabMenu)).getChildAt(2).performClick()
        settle()
        val rows = main.findViewById<RecyclerView>(R.id.rvRecentHistory)
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvHeading).text.toString() == "Music videos" }
        row.findViewById<ViewGroup>(R.id.rvItems).getChildAt(0).performClick()
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle()
        return player
    }

    @Test
    fun volumeButtonMutesAndGivesTheVolumeBack() {
        val player = openPlayer()
        val audio = player.getSystemService(AudioManager::class.java)
        player.findViewById<SeekBar>(R.id.volume_slider).progress = 7
        assertEquals(7, player.currentVolume)

        player.findViewById<android.view.View>(R.id.volIcon).performClick()
        assertTrue(player.isLocked)
        assertEquals(0, player.findViewById<SeekBar>(R.id.volume_slider).progress)
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        player.findViewById<android.view.View>(R.id.volIcon).performClick()
        assertFalse(player.isLocked)
        assertEquals(7, player.findViewById<SeekBar>(R.id.volume_slider).progress)
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        player.finish()
    }

    private fun settle() {
        repeat(30) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }
}
