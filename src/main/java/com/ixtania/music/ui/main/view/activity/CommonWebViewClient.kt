package com.ixtania.music.ui.main.view.activity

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
    // Every link is reloaded inside this same WebView; returning true prevents the system from
    // opening an external handler.
    view?.loadUrl(request?.url.toString())
    return true
  }
}
