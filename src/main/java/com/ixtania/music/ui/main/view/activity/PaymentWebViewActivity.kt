package com.ixtania.music.ui.main.view.activity

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.network.ApiClient
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import util.DateUtils
import java.util.Date

/**
 * The web payment page: the plan's payment URL ("url", sent to the configured backend) in a web
 * view. A plan the page sells through the store is handed to the app (`googleBilling`: its
 * store_payment_id, plan_type and order_id); Play Billing (xh.f_2, with PaymentBillingCallback)
 * buys it, the purchase is consumed or the subscriptions updated, and the order's page is shown.
 * Back steps back through the pages, then closes; the screen answers its opener with 1001 only
 * when a purchase went through (setResult), else cancelled.
 */
class PaymentWebViewActivity : AppCompatActivity() {
    var billingProcessor: xh.f_2? = null
    val productIdsList = HashMap<String, String>()
    val googleBillingPaysplitArray = HashMap<String, String>()
    val purchaseParams = HashMap<String, Any?>()
    val purchaseList = ArrayList<xh.l_2>()
    val productList = ArrayList<String>()
    var isPaymentPending = false
    var paymentSuccess = "no"
    var eventParams: HashMap<String, String>? = null
    val contentDetails get() = eventParams
    var originalAlbumName: String? = null
    var contentName: String? = null
    var loadedUrl = ""
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_webview)
        webView = findViewById(R.id.webView)
        originalAlbumName = intent.getStringExtra("minisContentName")
        contentName = intent.getStringExtra("episodeNumber")
        val url = intent.getStringExtra("url").orEmpty()
        val contentId = Uri.parse(url).getQueryParameter("content_id") ?: intent.getStringExtra("contentId")
        if (!TextUtils.isEmpty(contentId)) eventParams = hashMapOf("content_id" to contentId!!)
        CoroutineScope(Dispatchers.IO).launch(block = PaymentUrlLoadLambda(this))
        if (TextUtils.isEmpty(url)) {
            showMessage(getString(R.string.discover_str_2))
            finish()
            return
        }
        loadUrl(ApiClient.onBackend(url))
    }

    fun loadUrl(url: String) {
        val progress = findViewById<View>(R.id.pbProgress)
        val startTime = rp.b0_2<Date>()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(this, "Android")
        webView.webViewClient = object : WebViewClient() {
            var failed = false

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                startTime.a = DateUtils.getCurrentDate()
                failed = false
                progress.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String) {
                progress.visibility = View.GONE
                if (!failed) callWebLoadEvent(0, "", url)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) {
                    failed = true
                    callWebLoadEvent(error.errorCode, error.description.toString(), request.url.toString())
                }
            }

            fun callWebLoadEvent(responseCode: Int, name: String, url: String) {
                if (startTime.a == null) startTime.a = DateUtils.getCurrentDate()
                js.e_2.b(CoroutineScope(Dispatchers.IO), null, WebLoadEventCoroutine(startTime, this@PaymentWebViewActivity, responseCode, name, url, null), 3)
            }
        }
        printLog("loadUrl $url")
        webView.loadUrl(url)
    }

    /** The page hands over a plan sold through the store: Play Billing buys it. */
    @JavascriptInterface
    fun googleBilling(json: String) {
        val data = JSONObject(json)
        productIdsList["store_payment_id"] = data.optString("store_payment_id")
        googleBillingPaysplitArray["plan_type"] = data.optString("plan_type")
        purchaseParams["order_id"] = data.optString("order_id")
        runOnUiThread {
            isPaymentPending = true
            billingProcessor = xh.f_2(this, null, PaymentBillingCallback(this))
            billingProcessor!!.initialize()
        }
    }

    fun printLog(message: String) = CommonUtils.logDebugMessage("PaymentWebViewActivity", message)

    fun addLog(message: String) = printLog(message)

    fun showMessage(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (::webView.isInitialized && webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        /** A store purchase: consumed (a one-time plan) or the subscriptions updated, then sent on. */
        @JvmStatic
        fun handlePurchase(activity: PaymentWebViewActivity, purchaseInfo: xh.l_2?) {
            if (purchaseInfo == null) return
            activity.purchaseList.add(purchaseInfo)
            val purchase = rp.b0_2<JSONObject>()
            purchase.a = JSONObject(purchaseInfo.a).put("signature", purchaseInfo.b)
                .put("order_id", activity.purchaseParams["order_id"])
            val productId = activity.productIdsList["store_payment_id"]
            if (productId != null) activity.productList.add(productId)
            if (activity.googleBillingPaysplitArray["plan_type"].equals("subscription", true)) {
                activity.billingProcessor?.updateSubscriptions(SubscriptionUpdateCallback(activity, purchase))
            } else {
                activity.billingProcessor?.consume(productId, ConsumeCallback(activity, purchase))
            }
        }

        /**
         * The purchase is paid: the answer is success, and the purchase is told to the backend
         * (DispatchRunnable2 kind 15), whose answer shows the order's page (StateObserver kind 10).
         */
        @JvmStatic
        fun processPaymentResult(activity: PaymentWebViewActivity, purchase: JSONObject?) {
            activity.setResult(1001, android.content.Intent().putExtra("result", "success"))
            activity.paymentSuccess = "yes"
            activity.runOnUiThread(app.tasks.DispatchRunnable2(15, activity, purchase))
        }
    }
}
