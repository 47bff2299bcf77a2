/*
 * Shows one WebView that loads the URL passed in the "extra_url" intent extra. It first enables
 * JavaScript, DOM storage and zoom, disables file access, and hands page callbacks to a
 * CommonWebViewClient bound to this activity. When the extra is missing or empty, no page is
 * loaded and a neutral toast with the discover_str_2 string is shown instead, and the activity
 * stays open.
 */
package com.ixtania.music.ui.main.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class CommonWebViewActivity : AppCompatActivity() {
    val className = CommonWebViewActivity::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_web_view)

        val url: String? = intent.getStringExtra("extra_url")
        CommonUtils.logDebugMessage("sdfsaf", url.toString())
        // TextUtils.isEmpty treats both null and "" as empty, so a missing extra and a blank one
        // take the same path.
        if (!TextUtils.isEmpty(url)) {
            val webSettings = findViewById<WebView>(R.id.webView).settings
            webSettings.javaScriptEnabled = true
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.allowContentAccess = true
            webSettings.domStorageEnabled = true
            webSettings.allowFileAccess = false
            webSettings.setSupportZoom(true)
            webSettings.loadsImagesAutomatically = true
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            findViewById<WebView>(R.id.webView).isClickable = true
            // Passing false clears only the in-memory cache and keeps the disk cache files.
            findViewById<WebView>(R.id.webView).clearCache(false)
            findViewById<WebView>(R.id.webView)?.webViewClient = CommonWebViewClient(this)

            if (!TextUtils.isEmpty(url)) {
                // The outer check has already ruled out null, so the !! assertion does not throw
                // here.
                findViewById<WebView>(R.id.webView).loadUrl(url!!)
                CommonUtils.logDebugMessage("url", url)
            } else {
                CommonUtils.showMessageToast(this, MessageModel(getString(R.string.discover_str_2), MessageType.NEUTRAL, true), "CommonWebViewActivity", "loadUrl")
            }
        } else {
            CommonUtils.showMessageToast(this, MessageModel(getString(R.string.discover_str_2), MessageType.NEUTRAL, true), "CommonWebViewActivity", "onCreate")
        }
    }

    /** The toolbar's close control (TaggedClickListener kind 4). */
    fun closeWebView() = finish()

    override fun onDestroy() {
        super.onDestroy()
        HashMap<String, String>()
    }
}
