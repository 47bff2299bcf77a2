package com.ixtania.music.ui.main.view.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.start.AppStarter
import com.ixtania.myplay.activity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A game as a user reaches it: the home screen's "Games" row, its game tapped. */
@RunWith(RobolectricTestRunner::class)
class GamePageTest {

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Test
    fun aGameShowsItsDetailsAndPreviewsAndAUserWithAdsGetsTheAdPlayPage() {
        val screen = AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null) as FragmentActivity
        val home = screen.supportFragmentManager.findFragmentById(R.id.fl_container) as DiscoverMainTabFragment
        waitFor { home.fragmentList.filterIsInstance<DiscoverTabFragment>().firstOrNull()?.rowList?.any { it.heading == "Games" } == true }
        val rowList = home.fragmentList.filterIsInstance<DiscoverTabFragment>().first().rowList!!
        val rows = screen.findViewById<View>(R.id.fl_container).findViewById<RecyclerView>(R.id.rvRecentHistory)
        val position = rowList.indexOfFirst { it.heading == "Games" }
        rows.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<RecyclerView>(R.id.rvBucketItem).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val page = screen.supportFragmentManager.findFragmentById(R.id.fl_container) as GameDetailFragment
        waitFor { page.binding.playlistDetailrootSub.visibility == View.VISIBLE }
        assertEquals("Beat Runner", page.binding.tvTitle.text.toString())
        assertEquals("4.6", page.binding.tvRating.text.toString())
        assertEquals("Run the city streets in time with the music.", page.requireView().findViewById<TextView>(R.id.tvReadMore).text.toString().trim())
        assertEquals(2, page.binding.rvGamePreviewlist.adapter!!.itemCount)
        // Its art is drawn behind the head (setArtImageBg).
        waitFor { page.binding.ivCollapsingImageBg.background != null }
        assertTrue(page.binding.ivCollapsingImageBg.background is android.graphics.drawable.BitmapDrawable)
        // The user is not ad-free: the game is played on its page with ads.
        assertTrue(page.webUrl!!.endsWith("/games/play/8901?ads=1"))

        // Play now opens the game's play page in the web view.
        page.binding.llPlayNow.performClick()
        val played = shadowOf(screen).nextStartedActivityForResult
        assertEquals("com.ixtania.music.ui.main.view.activity.CommonWebViewActivity", played.intent.component!!.className)
        assertEquals(page.webUrl, played.intent.getStringExtra("extra_url"))
    }
}
