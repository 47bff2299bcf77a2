package moengage

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.start.AppStarter
import com.ixtania.music.ui.main.view.fragment.DiscoverMainTabFragment
import com.ixtania.music.ui.main.view.fragment.DiscoverTabFragment
import com.ixtania.music.utils.customview.CustomTabView
import com.ixtania.myplay.activity.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

/**
 * A self-handled in-app campaign that MoEngage holds for the user (registered on the SDK's server
 * stand-in) comes to the app when the main screen asks for one: the in-app module syncs the
 * campaigns, its self-handled task fetches the campaign's payload and hands it to the app's
 * listener. It shows on the home page of its tab (bottom_nav_position, top_nav_position) at its
 * row position, and its close takes it away.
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
        ((screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fl_container) as? DiscoverMainTabFragment)
            ?.fragmentList?.filterIsInstance<DiscoverTabFragment>()?.firstOrNull()?.rowList

    /** Sends [body] to the SDK's server stand-in at [path]. */
    private fun moe(method: String, path: String, body: String? = null) {
        val base = System.getProperty("ixtania.backend")
            ?: backend.CatalogServer.start(0).also { System.setProperty("ixtania.backend", it) }
        val connection = java.net.URL("$base/moe/$path").openConnection() as java.net.HttpURLConnection
        connection.requestMethod = method
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        assertEquals(200, connection.responseCode)
    }

    private val registered = ArrayList<String>()

    /** Registers a self-handled campaign on the stand-in, expiring [expiresIn] seconds from now. */
    private fun register(id: String, expiresIn: Long, priority: Int, payload: String) {
        moe("POST", "campaigns", """{"campaign_id":"$id","template_type":"SELF_HANDLED",
            "expiry_time":${System.currentTimeMillis() / 1000 + expiresIn},"delivery":{"priority":$priority},"payload":$payload}""")
        registered.add(id)
    }

    /** The user leaves the app (the screen stops) and comes back to it (it starts again). */
    private fun leaveAndReturn(screen: Activity) {
        val controller = ReflectionHelpers.getField<ActivityController<*>>(shadowOf(screen), "controller")
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        controller.restart().resume()
    }

    @After
    fun removeCampaigns() {
        registered.forEach { moe("DELETE", "campaigns/$it") }
        InAppCallback.mInAppCampaignList.clear()
    }

    @Test
    fun anInAppMessageShowsOverTheMainScreenAndItsCloseTakesItAway() {
        register("cmp-7", 3600, 1, """{"campaignId":"cmp-7","templateId":"103","title":"New charts are out",
            "subTitle":"Have a listen","bottom_nav_position":0,"top_nav_position":1,"position":1}""")
        val screen = AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null)
        // The campaign reached the app's listener; the home page puts it among its rows when it opens.
        waitFor { InAppCallback.mInAppCampaignList.containsKey("cmp-7") }
        val tabs = screen.findViewById<CustomTabView>(R.id.tabMenu)
        tabs.getChildAt(1).performClick()
        tabs.getChildAt(0).performClick()
        waitFor { rowList(screen)?.any { it.heading == "New charts are out" } == true }
        com.ixtania.music.ui.Waits.settle()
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

    /** Of the user's campaigns the one of highest priority comes, unless it has expired. */
    @Test
    fun anExpiredCampaignIsPassedOver() {
        register("cmp-8", -60, 5, """{"campaignId":"cmp-8","title":"Gone","bottom_nav_position":0,"top_nav_position":1}""")
        register("cmp-9", 3600, 1, """{"campaignId":"cmp-9","title":"Still on","bottom_nav_position":0,"top_nav_position":1}""")
        AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null)
        waitFor { InAppCallback.mInAppCampaignList.containsKey("cmp-9") }
        assertEquals(listOf("cmp-9"), InAppCallback.mInAppCampaignList.keys.toList())
    }

    /**
     * Coming back to the app asks for a campaign again: from the last sync while the sync interval
     * the server gave (900 s) runs, from a new sync once it has passed.
     */
    @Test
    fun campaignsAreSyncedAgainWhenTheAppReturnsAfterTheSyncInterval() {
        register("cmp-10", 3600, 1, """{"campaignId":"cmp-10","title":"First","bottom_nav_position":0,"top_nav_position":1}""")
        val screen = AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null)
        waitFor { InAppCallback.mInAppCampaignList.containsKey("cmp-10") }
        register("cmp-11", 3600, 5, """{"campaignId":"cmp-11","title":"Newer","bottom_nav_position":0,"top_nav_position":1}""")

        InAppCallback.mInAppCampaignList.clear()
        leaveAndReturn(screen)
        waitFor { InAppCallback.mInAppCampaignList.isNotEmpty() }
        assertEquals(listOf("cmp-10"), InAppCallback.mInAppCampaignList.keys.toList())

        // The last sync is put 901 s back: the interval has passed.
        val storage = com.moengage.inapp.internal.InAppInstanceProvider.getInstance().getRepository(screen).storage
        com.moengage.inapp.internal.repository.InAppStorage::class.java
            .getDeclaredMethod("setLastSyncTime", Long::class.javaPrimitiveType).apply { isAccessible = true }
            .invoke(storage, storage.lastSyncTime - 901_000)
        leaveAndReturn(screen)
        waitFor { InAppCallback.mInAppCampaignList.containsKey("cmp-11") }
        assertTrue(InAppCallback.mInAppCampaignList.containsKey("cmp-11"))
    }

    /**
     * An event tracked before the campaigns are synced waits for the sync; then the campaign it
     * triggers (its filter matches the event's attributes) comes to the app as a self-handled one.
     */
    @Test
    fun anEventTrackedBeforeTheSyncBringsItsTriggerCampaign() {
        // An HTML in-app's payload needs no primary widget.
        moe("POST", "campaigns", """{"campaign_id":"cmp-12","template_type":"SELF_HANDLED","inapp_type":"HTML",
            "expiry_time":${System.currentTimeMillis() / 1000 + 3600},"trigger":{"event_name":"Stream","filters":{"filter_operator":"and","filters":[{"name":"duration",
            "operator":"between","data_type":"double","value":60,"value1":600}]}},
            "payload":{"campaignId":"cmp-12","title":"Liked it?","bottom_nav_position":0,"top_nav_position":1}}""")
        registered.add("cmp-12")
        com.moe.pushlibrary.MoEHelper.getInstance(RuntimeEnvironment.getApplication())
            .trackEvent("Stream", com.moengage.core.EventAttributes().addAttribute("duration", 180))
        AppStarter().start("com.ixtania.music.ui.main.view.activity.MainActivity", null)
        waitFor { InAppCallback.mInAppCampaignList.containsKey("cmp-12") }
        assertEquals(listOf("cmp-12"), InAppCallback.mInAppCampaignList.keys.toList())
    }
}
