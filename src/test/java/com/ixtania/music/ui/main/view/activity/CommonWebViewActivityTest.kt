package com.ixtania.music.ui.main.view.activity

import android.content.Intent
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.ixtania.myplay.activity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonWebViewActivityTest {

    private fun open(url: String?): WebView {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity::class.java)
        if (url != null) intent.putExtra("extra_url", url)
        val activity = Robolectric.buildActivity(CommonWebViewActivity::class.java, intent).setup().get()
        return activity.findViewById(R.id.webView)
    }

    @Test
    fun loadsTheExtraUrlAndKeepsFollowedLinksInTheSameView() {
        val webView = open("https://example.test/terms")
        assertEquals("https://example.test/terms", shadowOf(webView).lastLoadedUrl)
        assertEquals(true, webView.settings.javaScriptEnabled)

        // A link followed in the page is loaded by the activity's client into the same view.
        val client = shadowOf(webView).webViewClient
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("https://example.test/privacy")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertEquals(true, client.shouldOverrideUrlLoading(webView, request))
        assertEquals("https://example.test/privacy", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun withoutAUrlNothingIsLoaded() {
        val webView = open(null)
        assertNull(shadowOf(webView).lastLoadedUrl)
    }
}
