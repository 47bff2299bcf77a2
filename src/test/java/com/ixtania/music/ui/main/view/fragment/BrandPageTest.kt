package com.ixtania.music.ui.main.view.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import adapter.DiscoverRowsAdapter
import com.ixtania.music.start.AppStarter
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.myplay.activity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The brand hub from home: the brands of the home's story row (the backend's brand records) open
 * their page (SelreToFragment) with the brand's albums and its sticky ad slot, which the
 * never-filling ads stand-in leaves collapsed.
 */
@RunWith(RobolectricTestRunner::class)
class BrandPageTest {

    private fun home() = AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null) as MainActivity

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun titles(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }

    private fun page(screen: FragmentActivity) = screen.supportFragmentManager.findFragmentById(R.id.fl_container)

    @Test
    fun aBrandOfTheHomeRowOpensItsPageWithItsAlbumsAndTheAdSlotCollapsed() {
        val screen = home()
        var users: RecyclerView? = null
        waitFor {
            users = screen.findViewById<RecyclerView>(R.id.rvRecentHistory)
                ?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.rvBucketItem)
            users?.adapter is DiscoverRowsAdapter.StoryUsersAdapter && users!!.childCount > 0
        }
        // The brands stand after the first story user.
        assertEquals(listOf("Ixtania Music", "Raga House", "Paper Label"), titles(users!!).take(3))
        users!!.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()

        val brand = page(screen) as SelreToFragment
        val row = { brand.view?.findViewById<RecyclerView>(R.id.rvRecomendation)?.findViewHolderForAdapterPosition(0)?.itemView }
        waitFor { row()?.findViewById<RecyclerView>(R.id.rvBucketItem)?.childCount == 2 }
        val text = { id: Int -> brand.requireView().findViewById<TextView>(id).text.toString() }
        assertEquals("Raga House", text(R.id.tvTitle))
        assertEquals("2 albums", text(R.id.tvPlay))
        assertEquals("Albums", row()!!.findViewById<TextView>(R.id.tvHeading).text.toString())
        val albums = row()!!.findViewById<RecyclerView>(R.id.rvBucketItem)
        assertEquals(listOf("Morning Ragas", "City Lights"), titles(albums))

        // The brand's sticky ad: its loader waits five seconds, puts the banner in the slot, and
        // with no ad the slot stays collapsed under the page.
        assertEquals("/brand/9501", brand.adsId)
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(1, screen.findViewById<FrameLayout>(R.id.sticky_ad_view_container).childCount)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.clRemoveAds).visibility)
        assertTrue(!screen.isBottomStickyAdLoaded)

        // A tapped album opens its page.
        albums.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        val album = page(screen) as AlbumDetailFragment
        waitFor { album.rows != null }
        assertEquals("Morning Ragas", album.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun aBrandTheBackendDoesNotKnowShowsThePagesErrorMessage() {
        val screen = home()
        screen.openBrandPage("9599")
        val message = screen.getString(R.string.discover_str_2)
        waitFor { AppStarter.visibleText(screen).contains(message) }
        assertEquals("", (page(screen) as SelreToFragment).requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
