package com.ixtania.music.ui.main.view.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixtania.music.utils.CommonUtils

internal class CommonWebViewClient(
  private val activity: CommonWebViewActivity
) : WebViewClient() {
  override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
  }

  override fun onPageFinished(view: WebView, url: String) {
  }

  override fun shouldOverrideUrlLoading(
    view: WebView?,
    request: WebResourceRequest?
  ): Boolean {
    CommonUtils.logDebugMessage(
      activity.className,
      "URL:" + request?.url
    )
    // Links with a non-web scheme are handed to an external app when one can handle them; other
    // links are reloaded inside this same WebView.
    val uri = request?.url
    val scheme = uri?.scheme
    if (uri != null && scheme != null &&
      !scheme.equals("http", ignoreCase = true) && !scheme.equals("https", ignoreCase = true)
    ) {
      try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        return true
      } catch (e: ActivityNotFoundException) {
      }
    }
    view?.loadUrl(request?.url.toString())
    return true
  }
}
