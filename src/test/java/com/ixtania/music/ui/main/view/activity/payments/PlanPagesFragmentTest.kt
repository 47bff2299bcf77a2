package com.ixtania.music.ui.main.view.activity.payments

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import backend.CatalogServer
import com.ixtania.music.ui.main.view.activity.MainActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/** The plan page opened in MainActivity, and paying for a plan through the payment SDK's stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlanPagesFragmentTest {
    private lateinit var base: String

    @Before
    fun startBackend() {
        base = CatalogServer.start(0)
        System.setProperty("ixtania.backend", base)
        SharedPrefHelper.setInstance(SharedPrefHelper(RuntimeEnvironment.getApplication()))
        val c = URL("$base/api/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("""{"process":"silent_login","client_data":{"username":{"value":"device-7"}}}""".toByteArray()) }
        val userId = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("result").getJSONObject("data").getString("userId")
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)
    }

    @After
    fun stopBackend() {
        CatalogServer.stop(base)
        System.clearProperty("ixtania.backend")
    }

    private fun waitFor(millis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    private val page = PlanPagesFragment()

    private fun openPlanPage(): Pair<MainActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.addFragment(R.id.fl_container, null, page, false)
        waitFor { (page.view?.findViewById<RecyclerView>(R.id.planList)?.adapter?.itemCount ?: 0) > 0 }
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
        return next!!
    }

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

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
        assertNotNull(Robolectric.buildActivity(PaymentConfirmationActivity::class.java, result).setup().get())
    }

    @Test
    fun leavingTheSdksPaymentPageKeepsThePlanPageAndOpensNoResult() {
        val (activity, list) = openPlanPage()
        HyperServiceHolder.answerNextWith("backpressed")

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.cnMain).performClick()
        waitFor(3_000) { false }

        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("no", page.isSubscribed)
        assertTrue(page.isAdded)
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
