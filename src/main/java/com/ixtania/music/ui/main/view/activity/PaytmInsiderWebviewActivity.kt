package com.ixtania.music.ui.main.view.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * A purchased event ticket's page (the ticket seller's short link, "extra_url") in a web view,
 * under the event's name ("event_name"). Back steps back through the pages the ticket page
 * opened, then closes the screen.
 */
class PaytmInsiderWebviewActivity : AppCompatActivity() {
    var eventId: String? = null
    var eventName: String? = null
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paytm_insider_webview)
        eventId = intent.getStringExtra("event_id")
        eventName = intent.getStringExtra("event_name")
        findViewById<TextView>(R.id.tvTitle).text = eventName
        findViewById<View>(R.id.ivBack).setOnClickListener { onBackPressed() }
        webView = findViewById(R.id.webView)
        val progress = findViewById<View>(R.id.pbProgress)
        val url = intent.getStringExtra("extra_url")
        CommonUtils.logDebugMessage("PaytmInsiderWebviewActivity", "event=$eventId url=$url")
        if (TextUtils.isEmpty(url)) {
            progress.visibility = View.GONE
            CommonUtils.showMessageToast(this, MessageModel(getString(R.string.discover_str_2), MessageType.NEUTRAL, true), "PaytmInsiderWebviewActivity", "onCreate")
            return
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                progress.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String) {
                progress.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Links with a non-web scheme go to an external app when one can handle them.
                val scheme = request.url.scheme
                if (scheme != null && !scheme.equals("http", true) && !scheme.equals("https", true)) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, request.url))
                        return true
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                view.loadUrl(request.url.toString())
                return true
            }
        }
        webView.loadUrl(url!!)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (::webView.isInitialized && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
