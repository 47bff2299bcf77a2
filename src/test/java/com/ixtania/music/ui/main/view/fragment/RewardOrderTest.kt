package com.ixtania.music.ui.main.view.fragment

import android.content.ClipboardManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import backend.CatalogServer
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.ixtania.music.data.model.ProductRespModel
import com.ixtania.music.data.model.UserSubscriptionModel
import com.ixtania.music.start.AppStarter
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.myplay.activity.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * A reward redeemed from its product page (the page a product of the rewards store opens): its
 * redeem button (ClickDispatcher2 kind 2) checks the redeem rules, then opens the shipping form
 * (a physical reward, product type of one letter) or the order review; the review posts the order
 * for the product's price in coins, and the backend's answer decides the confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class RewardOrderTest {
    private lateinit var base: String

    @Before
    fun startBackend() {
        base = CatalogServer.start(0)
        System.setProperty("ixtania.backend", base)
    }

    @After
    fun stopBackend() {
        CatalogServer.stop(base)
        System.clearProperty("ixtania.backend")
    }

    private fun signIn() {
        val c = URL("$base/api/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("""{"process":"mobile_login","HE":true,"client_data":{"username":{"value":"9876500011"}}}""".toByteArray()) }
        val userId = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("result").getJSONObject("data").getString("userId")
        SharedPrefHelper.getInstance().saveString(userId, SharedPrefHelper.KEY_USER_ID)
    }

    private fun waitFor(millis: Long = 60_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    private fun product(id: Long, type: String, price: String): ProductRespModel.Product = Gson().fromJson(
        """{"id":$id,"title":"reward $id","product_type":"$type","variants":[{"price":"$price","inventory_quantity":5}]}""",
        ProductRespModel.Product::class.java
    )

    private fun current(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.fl_container)

    /** Opens the product page of [product] and taps its redeem button. */
    private fun redeem(activity: MainActivity, product: ProductRespModel.Product) {
        val page = EarnCoinProductFragment(product)
        activity.addFragment(R.id.fl_container, current(activity), page, false)
        ShadowLooper.idleMainLooper()
        page.requireView().findViewById<View>(R.id.btnOutOfStock).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Redeems [product] and places its order from the review, as the review's continue does. */
    private fun order(activity: MainActivity, product: ProductRespModel.Product): ReviewOrderFragment {
        redeem(activity, product)
        val review = current(activity) as ReviewOrderFragment
        review.placeOrder(review.product, review.orderDetails)
        waitFor { !review.isProcessing }
        return review
    }

    @Test
    fun aRewardRedeemedIsReviewedAndOrderedWithItsCodeWhichTheCodeButtonCopies() {
        val activity = AppStarter().start(MainActivity::class.java.name, null) as MainActivity
        signIn()

        order(activity, product(7002, "sub", "120.00"))

        val confirmation = current(activity) as OrderConformationFragment
        assertEquals("5001", confirmation.requireView().findViewById<Button>(R.id.btnCode).text.toString())
        confirmation.requireView().findViewById<Button>(R.id.btnCode).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("5001", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // "Explore" (ClickDispatcher2 kind 15): a reward that is no content leaves the order flow's three screens.
        confirmation.requireView().findViewById<View>(R.id.btnExplore).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(current(activity) !is OrderConformationFragment && current(activity) !is ReviewOrderFragment &&
            current(activity) !is EarnCoinProductFragment)
    }

    @Test
    fun theRewardsStoreOpenedFromTheReviewListsTheUsersOrdersWithTheirProductAndARowOpensItsDetails() {
        val activity = AppStarter().start(MainActivity::class.java.name, null) as MainActivity
        signIn()
        order(activity, product(7002, "sub", "120"))

        redeem(activity, product(7002, "sub", "120"))
        (current(activity) as ReviewOrderFragment).requireView().findViewById<View>(R.id.btnMyOrder).performClick()
        ShadowLooper.idleMainLooper()
        val store = current(activity) as EarnCoinAllTabFragement
        val menu = store.requireView().findViewById<View>(R.id.rlMenu)
        waitFor { menu.visibility == View.VISIBLE }
        menu.performClick()
        ShadowLooper.idleMainLooper()

        val page = current(activity) as MyOrderListFragment
        val orders = page.requireView().findViewById<RecyclerView>(R.id.rvMyOrder)
        waitFor { orders.childCount > 0 && page.orderList[0].lineItems[0].image != null }
        assertEquals("$base/img/product/7002.png", page.orderList[0].lineItems[0].image!!.src)
        assertEquals(1, orders.adapter!!.itemCount)
        val row = orders.getChildAt(0)
        assertEquals("A month of Gold", row.findViewById<TextView>(R.id.tvMyOrderTitle).text.toString())
        assertEquals("120", row.findViewById<TextView>(R.id.tvTotalCoin).text.toString())
        row.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(current(activity) is OrderDetailsFragment)
    }

    @Test
    fun theRewardsStoreShowsATabOfAllProductsAndOneForEachCollection() {
        val activity = AppStarter().start(MainActivity::class.java.name, null) as MainActivity
        signIn()
        redeem(activity, product(7002, "sub", "120"))
        (current(activity) as ReviewOrderFragment).requireView().findViewById<View>(R.id.btnMyOrder).performClick()
        ShadowLooper.idleMainLooper()
        val tabs = (current(activity) as EarnCoinAllTabFragement).requireView().findViewById<TabLayout>(R.id.tabs)
        waitFor { tabs.tabCount == 3 }
        assertEquals(listOf("All", "Merchandise", "Subscriptions"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The "All" tab lists the store's products (ResultObserver kind 4); a product's row opens its page.
        val store = current(activity) as EarnCoinAllTabFragement
        val all = { (store.fragmentList[0] as RedeemCoinFragment).view?.findViewById<RecyclerView>(R.id.rvRedeemCoins) }
        waitFor { (all()?.childCount ?: 0) > 0 }
        assertEquals(2, all()!!.adapter!!.itemCount)
        assertEquals("Ixtania T-shirt", all()!!.getChildAt(0).findViewById<TextView>(R.id.tvcartTitle).text.toString())
        all()!!.getChildAt(0).findViewById<View>(R.id.clMain).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(7001L, (current(activity) as EarnCoinProductFragment).product!!.id)
    }

    @Test
    fun redeemingWithTooFewCoinsIsRefusedWithTheBackendsMessage() {
        val activity = AppStarter().start(MainActivity::class.java.name, null) as MainActivity
        signIn()
        // 300 coins to start: two rewards of 120 leave 60.
        order(activity, product(7002, "sub", "120"))
        order(activity, product(7002, "sub", "120"))

        val refused = order(activity, product(7002, "sub", "120"))

        assertTrue(current(activity) === refused)
        assertFalse(refused.isProcessing)
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("enough coins"))
    }

    @Test
    fun aSubscriberRedeemingASubscriptionRewardIsToldSoAndStaysOnThePage() {
        val activity = AppStarter().start(MainActivity::class.java.name, null) as MainActivity
        signIn()
        SharedPrefHelper.getInstance().saveUserSubscription(UserSubscriptionModel(success = true,
            data = UserSubscriptionModel.Data(subscription = UserSubscriptionModel.Data.Subscription(subscriptionStatus = 1))))

        redeem(activity, product(7002, "sub", "120"))

        assertTrue(current(activity) is EarnCoinProductFragment)
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("You already have active subscription."))
        SharedPrefHelper.getInstance().saveUserSubscription(UserSubscriptionModel(success = true,
            data = UserSubscriptionModel.Data(subscription = UserSubscriptionModel.Data.Subscription(subscriptionStatus = 0))))
    }

    @Test
    fun theShippingFormShowsThePinCodeMessageUntilTheCodeHasSixDigits() {
        val activity = AppStarter().start(MainActivity::class.java.name, null) as MainActivity
        redeem(activity, product(7001, "1", "250"))
        val form = current(activity) as ShippingDetailFragment
        val pin = form.requireView().findViewById<EditText>(R.id.etPinCode)
        val message = form.requireView().findViewById<TextView>(R.id.tvPincodeError)

        pin.setText("4000")
        pin.setText("")
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals(activity.getString(R.string.shipping_pincode_error), message.text.toString())
        assertFalse(form.requireView().findViewById<View>(R.id.btnsSave).isEnabled)

        pin.setText("400001")
        assertEquals(View.GONE, message.visibility)
    }

    @Test
    fun theShippingFormHidesTheLastNameCheckWhenAValidNameIsCleared() {
        val activity = AppStarter().start(MainActivity::class.java.name, null) as MainActivity
        redeem(activity, product(7001, "1", "250"))
        val form = current(activity) as ShippingDetailFragment
        val lastName = form.requireView().findViewById<EditText>(R.id.etLName)
        val check = form.requireView().findViewById<View>(R.id.ivLNameCheck)

        lastName.setText("Sharma")
        assertEquals(View.VISIBLE, check.visibility)
        lastName.setText("")
        assertEquals(View.VISIBLE, form.requireView().findViewById<View>(R.id.tvLNameError).visibility)
        assertEquals(View.GONE, check.visibility)
    }
}
