package com.ixtania.music.ui.main.view.activity.payments

import android.content.Intent
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.ixtania.music.ui.Waits
import com.ixtania.music.ui.unreadable
import com.ixtania.music.ui.main.view.activity.LoginMainActivity
import com.ixtania.music.ui.main.view.fragment.SubscriptionDialogBottomsheetFragment
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import backend.CatalogServer
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.ixtania.music.start.AppStarter
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.customview.CustomTabView
import com.ixtania.myplay.activity.R
import `in`.dortarix.hyperinteg.HyperServiceHolder
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * The plan page as a user reaches it: at the plan gate of an episode behind the subscription (Videos tab,
 * a TV show's second season), and paying for a plan through the payment SDK's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PlanPagesFragmentTest {
    private lateinit var base: String

    @Before
    fun startBackend() {
        base = CatalogServer.start(0)
        System.setProperty("ixtania.backend", base)
        // No answer left over from a test that set one and paid nothing.
        HyperServiceHolder.answerNextWith(null)
    }

    @After
    fun stopBackend() {
        CatalogServer.stop(base)
        System.clearProperty("ixtania.backend")
    }

    /** A user signed in by mobile number (as the sign-in screens keep it). */
    private fun signIn() {
        val c = URL("$base/api/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("""{"process":"mobile_login","HE":true,"client_data":{"username":{"value":"9876500007"}}}""".toByteArray()) }
        val userId = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("result").getJSONObject("data").getString("userId")
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)
        SharedPrefHelper.getInstance().putValue(true, "real_user")
    }

    private fun waitFor(millis: Long = 60_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    private lateinit var page: PlanPagesFragment

    /** The Videos tab, a TV show, its second season (behind the subscription) and its episode. */
    private fun openGate(signedIn: Boolean): MainActivity {
        val activity = AppStarter().start(MainActivity::class.java.name, null) as MainActivity
        if (signedIn) signIn()
        activity.findViewById<CustomTabView>(R.id.tabMenu).getChildAt(2).performClick()
        val shows = {
            activity.findViewById<RecyclerView>(R.id.rvRecentHistory)?.let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) } }
                ?.firstOrNull { it.findViewById<TextView>(R.id.tvHeading).text.toString() == "TV shows" }
                ?.findViewById<ViewGroup>(R.id.rvItems)
        }
        waitFor { (shows()?.childCount ?: 0) > 0 }
        shows()!!.getChildAt(0).performClick()
        // Two seasons, then the casting tab.
        waitFor { activity.findViewById<TabLayout>(R.id.tabLayout)?.tabCount == 3 }
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // Season 2's first episode (SVOD), on the second page.
        val page = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as com.ixtania.music.ui.main.view.fragment.TvShowDetailsFragment
        val first = { page.fragmentList[1].view?.findViewById<RecyclerView>(R.id.rvEpisodes)?.getChildAt(0) }
        waitFor { first()?.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "New Tenant" }
        first()!!.performClick()
        return activity
    }

    /** The gate's subscription sheet, once it lists the plans. */
    private fun sheet(activity: MainActivity): SubscriptionDialogBottomsheetFragment {
        waitFor { (activity.supportFragmentManager.findFragmentByTag("SubscriptionDialogBottomsheetFragment") as? SubscriptionDialogBottomsheetFragment)?.plans?.isNotEmpty() == true }
        return activity.supportFragmentManager.findFragmentByTag("SubscriptionDialogBottomsheetFragment") as SubscriptionDialogBottomsheetFragment
    }

    private fun openPlanPage(): Pair<MainActivity, RecyclerView> {
        val activity = openGate(true)
        sheet(activity).requireView().findViewById<android.view.View>(R.id.llBuyPlan).performClick()
        waitFor { (activity.supportFragmentManager.findFragmentById(R.id.fl_container) as? PlanPagesFragment)?.planAdapter?.itemCount ?: 0 > 0 }
        page = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as PlanPagesFragment
        val list = page.requireView().findViewById<RecyclerView>(R.id.planList)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return activity to list
    }

    /** Picks the plan at [position] and returns the result screen the payment ends on. */
    private fun pay(activity: MainActivity, list: RecyclerView, position: Int): Intent {
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.cnMain).performClick()
        var next: Intent? = null
        waitFor { next = shadowOf(activity).nextStartedActivity; next != null }
        // The picked plan's row is marked: its words still read.
        assertEquals(emptyList<String>(), unreadable(list))
        return next!!
    }

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun theGateOffersThePlansAndAGuestWhoSignsInGoesOnToThePlanPage() {
        val activity = openGate(false)
        val sheet = sheet(activity)
        val choices = sheet.requireView().findViewById<RadioGroup>(R.id.rgPlans)
        assertEquals(listOf("Monthly  Rs99", "Yearly  Rs899"), (0 until choices.childCount).map { (choices.getChildAt(it) as RadioButton).text.toString() })

        sheet.requireView().findViewById<android.view.View>(R.id.llBuyPlan).performClick()
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginMainActivity::class.java.name, login.component!!.className)
        assertEquals(6, login.getIntExtra("action", 0))

        // Back from signing in, still without a plan: the sheet closes onto the plan page.
        signIn()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(activity)
        instrumentation.callActivityOnResume(activity)
        // Android's resume ends in onPostResume, where the activity resumes its fragments.
        android.app.Activity::class.java.getDeclaredMethod("onPostResume").apply { isAccessible = true }.invoke(activity)
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fl_container) is PlanPagesFragment }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_container) is PlanPagesFragment)
        Waits.settle(1_000)
        assertNull(activity.supportFragmentManager.findFragmentByTag("SubscriptionDialogBottomsheetFragment"))
    }

    @Test
    fun closingTheSheetLeavesTheGateWithoutAPlanPage() {
        val activity = openGate(true)
        sheet(activity).requireView().findViewById<android.view.View>(R.id.tvCancel).performClick()
        Waits.settle(1_000)

        assertNull(activity.supportFragmentManager.findFragmentByTag("SubscriptionDialogBottomsheetFragment"))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_container) !is PlanPagesFragment)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun thePlanPageListsTheBackendsPlans() {
        val (_, list) = openPlanPage()

        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Monthly", "Yearly"), rows.map { it.findViewById<TextView>(R.id.tvPlanTime).text.toString() })
        assertEquals(listOf("Rs99", "Rs899"), rows.map { it.findViewById<TextView>(R.id.tvPrice).text.toString() })
    }

    @Test
    fun aPlanPaidForWithoutSuccessEndsOnTheFailureScreenWithItsOrder() {
        val (activity, list) = openPlanPage()

        val result = pay(activity, list, 1)

        assertEquals(PaymentFailureActivity::class.java.name, result.component!!.className)
        assertEquals("user_aborted", result.getStringExtra("status"))
        assertEquals("no", page.isSubscribed)
        val failure = Robolectric.buildActivity(PaymentFailureActivity::class.java, result).setup().get()
        waitFor { text(failure, R.id.txtAmount).isNotEmpty() }
        assertEquals(result.getStringExtra("orderId"), text(failure, R.id.txtOrderId))
        assertEquals("Rs 899", text(failure, R.id.txtAmount))
    }

    @Test
    fun aPaymentTheTestSetsChargedShowsTheConfirmationAndTheUserIsSubscribed() {
        val (activity, list) = openPlanPage()
        HyperServiceHolder.answerNextWith("charged")

        val result = pay(activity, list, 0)

        assertEquals(PaymentConfirmationActivity::class.java.name, result.component!!.className)
        assertEquals("charged", result.getStringExtra("status"))
        assertEquals("yes", page.isSubscribed)
        val confirmation = Robolectric.buildActivity(PaymentConfirmationActivity::class.java, result).setup().get()
        // The confirmation asks the backend for the order's status; its answer ends the spinner.
        waitFor { confirmation.findViewById<android.view.View>(R.id.pb_progress).visibility == android.view.View.GONE }
        assertEquals(android.view.View.GONE, confirmation.findViewById<android.view.View>(R.id.pb_progress).visibility)
    }

    @Test
    fun leavingTheSdksPaymentPageKeepsThePlanPageAndOpensNoResult() {
        val (activity, list) = openPlanPage()
        HyperServiceHolder.answerNextWith("backpressed")

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.cnMain).performClick()
        Waits.settle(3_000)

        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("no", page.isSubscribed)
        assertTrue(page.isAdded)
    }

    @Test
    fun thePlanPageBackFromTheBackStackShowsItsBannerAndDots() {
        val (activity, _) = openPlanPage()
        // Another screen in its place on the back stack, then back: the page's view is made again.
        activity.supportFragmentManager.beginTransaction().remove(page)
            .add(R.id.fl_container, androidx.fragment.app.Fragment()).addToBackStack(null).commit()
        Waits.settle(1_000)
        activity.supportFragmentManager.popBackStack()
        waitFor { page.view != null }

        assertEquals(2, page.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.planPager).adapter?.count)
        assertEquals(2, page.requireView().findViewById<ViewGroup>(R.id.dotsContainer).childCount)
    }

    @Test
    fun offlineAPlanPickedStartsNoPaymentAndSaysSo() {
        val (activity, list) = openPlanPage()
        val cm = activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).setActiveNetworkInfo(null)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.cnMain).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains(activity.getString(R.string.toast_message_5)))
    }
}
