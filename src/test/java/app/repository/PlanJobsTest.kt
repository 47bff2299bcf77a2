package app.repository

import android.os.Looper
import androidx.lifecycle.LiveData
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.state.ResourceStatus
import backend.CatalogServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** The plan list and the plan cancel, through the stand-in backend (where nothing is ever bought). */
@RunWith(RobolectricTestRunner::class)
class PlanJobsTest {
    private lateinit var base: String
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        base = CatalogServer.start(0)
        System.setProperty("ixtania.backend", base)
        SharedPrefHelper.setInstance(SharedPrefHelper(app))
    }

    @After
    fun stopBackend() {
        CatalogServer.stop(base)
        System.clearProperty("ixtania.backend")
    }

    private fun <T> settled(liveData: LiveData<Resource<T>>): Resource<T> {
        val seen = ArrayList<Resource<T>>()
        liveData.observeForever { if (it != null) seen.add(it) }
        val end = System.currentTimeMillis() + 60_000
        while (seen.none { it.status != ResourceStatus.LOADING } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return seen.first { it.status != ResourceStatus.LOADING }
    }

    @Test
    fun planListHoldsTheStoresPlansInDisplayOrder() {
        val repo = SubscriptionViewModel()
        runBlocking { PlanListFetcher(repo, app).getPlanList() }

        val result = settled(repo.planList)

        assertEquals(ResourceStatus.SUCCESS, result.status)
        assertEquals(listOf("Monthly", "Yearly"), result.data!!.plans!!.map { it.plan_name })
        assertEquals(listOf(99.0, 899.0), result.data!!.plans!!.map { it.plan_price })
    }

    private fun signedInUser(): String {
        val c = URL("$base/api/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("""{"process":"silent_login","client_data":{"username":{"value":"device-5"}}}""".toByteArray()) }
        val userId = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("result").getJSONObject("data").getString("userId")
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)
        return userId
    }

    @Test
    fun contentNobodyPaidForIsNotActive() {
        signedInUser()
        val repo = SubscriptionViewModel()
        runBlocking { getUserContentOrderStatusCheck("101", repo, app) }

        val result = settled(repo.contentOrderStatus)

        assertEquals(ResourceStatus.SUCCESS, result.status)
        assertFalse(result.data!!.data.response.isContentActive)
    }

    @Test
    fun cancellingWithoutAPurchaseFails() {
        signedInUser()
        val repo = SubscriptionViewModel()
        runBlocking { getCancelPlanJob("order-1", repo, app) }

        val result = settled(repo.cancelSubscription)

        assertEquals(ResourceStatus.SUCCESS, result.status)
        assertFalse(result.data!!.success!!)
        assertEquals("no active subscription", result.data!!.data!!.response!!.response)
    }
}
