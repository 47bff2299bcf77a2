package moengage

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import campaign.InAppCampaign
import com.ixtania.music.start.AppStarter
import com.ixtania.music.ui.main.view.fragment.DiscoverMainTabFragment
import com.ixtania.music.ui.main.view.fragment.DiscoverTabFragment
import com.ixtania.myplay.activity.R
import com.moengage.inapp.internal.InAppController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A self-handled in-app campaign that MoEngage holds for the user shows over the main screen, on
 * the home page of its tab (bottom_nav_position, top_nav_position) at its row position, and its
 * close takes it away.
 */
@RunWith(RobolectricTestRunner::class)
class InAppMessageTest {

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun rowList(screen: Activity) =
        ((screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fl_container) as DiscoverMainTabFragment)
            .fragmentList.filterIsInstance<DiscoverTabFragment>().first().rowList

    @Test
    fun anInAppMessageShowsOverTheMainScreenAndItsCloseTakesItAway() {
        InAppController.o().addSelfHandledCampaign(InAppCampaign(InAppCampaign.CampaignData("cmp-7",
            """{"campaignId":"cmp-7","templateId":"103","title":"New charts are out","subTitle":"Have a listen",
               "bottom_nav_position":0,"top_nav_position":1,"position":1}""")))
        val screen = AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null)
        waitFor { rowList(screen)?.any { it.heading == "New charts are out" } == true }
        assertEquals(1, rowList(screen)!!.indexOfFirst { it.heading == "New charts are out" })

        val rows = screen.findViewById<View>(R.id.fl_container).findViewById<RecyclerView>(R.id.rvRecentHistory)
        rows.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        val message = rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.rvBucketItem).getChildAt(0)
        assertEquals("New charts are out", message.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Have a listen", message.findViewById<TextView>(R.id.tvSubTitle).text.toString())
        assertTrue(AppStarter.visibleText(screen).contains("New charts are out"))

        message.findViewById<View>(R.id.ivClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(rowList(screen)!!.any { it.heading == "New charts are out" })
        assertFalse(AppStarter.visibleText(screen).contains("New charts are out"))
        assertTrue(InAppCallback.mInAppCampaignList.isEmpty())
    }
}
