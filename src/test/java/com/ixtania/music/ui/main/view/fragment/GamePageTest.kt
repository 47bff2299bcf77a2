package com.ixtania.music.ui.main.view.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.icons.IconDrawable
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

    /** Waits without running the main looper, for what background work does alone. */
    private fun waitOffMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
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
        // The art lands only after the page is laid out, as on a slow network: while the
        // test holds the resources' AssetManager lock, setArtImageBg's IO coroutine can't read them.
        val page = synchronized(screen.assets) {
            rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<RecyclerView>(R.id.rvBucketItem).getChildAt(0).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val page = screen.supportFragmentManager.findFragmentById(R.id.fl_container) as GameDetailFragment
            waitFor { page.binding.playlistDetailrootSub.visibility == View.VISIBLE && !screen.window.decorView.isLayoutRequested }
            page
        }
        assertEquals("Beat Runner", page.binding.tvTitle.text.toString())
        assertEquals("4.6", page.binding.tvRating.text.toString())
        assertEquals("Run the city streets in time with the music.", page.requireView().findViewById<TextView>(R.id.tvReadMore).text.toString().trim())
        assertEquals(2, page.binding.rvGamePreviewlist.adapter!!.itemCount)
        // Its art is drawn behind the head (setArtImageBg). Its IO coroutine, once it has the art, waits
        // for the main thread's part, then again for the lock; the page is laid out before it goes on.
        waitOffMain { page.bitmapSize != 0 }
        synchronized(screen.assets) { waitFor { page.binding.ivCollapsingImageBg.background != null && !screen.window.decorView.isLayoutRequested } }
        waitOffMain { page.artBgDrawable != null }
        waitFor { page.binding.artBackground.background === page.artBgDrawable }
        assertTrue(page.binding.ivCollapsingImageBg.background is android.graphics.drawable.BitmapDrawable)
        // The user is not ad-free: the game is played on its page with ads.
        assertTrue(page.webUrl!!.endsWith("/games/play/8901?ads=1"))

        // Play now opens the game's play page in the web view.
        page.binding.llPlayNow.performClick()
        val played = shadowOf(screen).nextStartedActivityForResult
        assertEquals("com.ixtania.music.ui.main.view.activity.CommonWebViewActivity", played.intent.component!!.className)
        assertEquals(page.webUrl, played.intent.getStringExtra("extra_url"))

        // The first play bar shows its white icon (3:1 at least over its fill) and plays the game too.
        val ratio = ColorUtils.calculateContrast((page.binding.ivPlayAll.drawable as IconDrawable).paint.color, (page.binding.llPlayAll.background as ColorDrawable).color)
        assertTrue("the first play bar's icon on its fill: %.2f:1".format(ratio), ratio >= 3.0)
        page.binding.llPlayAll.performClick()
        val playedAll = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals("com.ixtania.music.ui.main.view.activity.CommonWebViewActivity", playedAll.component!!.className)
        assertEquals(page.webUrl, playedAll.getStringExtra("extra_url"))

        // Pages opened after it still lay out: back home, its brand "Raga House" is drawn with its size.
        screen.onBackPressed()
        rows.scrollToPosition(0)
        val brands = { rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.rvBucketItem) }
        waitFor { (brands()?.childCount ?: 0) > 1 }
        assertTrue("Home is not laid out again after the game page", (brands()?.childCount ?: 0) > 1)
        brands()!!.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val title = (screen.supportFragmentManager.findFragmentById(R.id.fl_container) as SelreToFragment).requireView().findViewById<TextView>(R.id.tvTitle)
        waitFor { title.text.toString() == "Raga House" && title.width > 0 }
        assertTrue("the brand page \"${title.text}\" is ${title.width}x${title.height}", title.text.toString() == "Raga House" && title.width > 0 && title.height > 0)
    }
}
