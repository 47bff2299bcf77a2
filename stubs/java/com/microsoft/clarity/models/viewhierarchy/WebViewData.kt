// Stands in for Microsoft Clarity's web view entry of a captured view tree (the Clarity SDK is not
// served): the web view and whether its content is masked.
package com.microsoft.clarity.models.viewhierarchy

import android.webkit.WebView
import java.lang.ref.WeakReference

class WebViewData(@JvmField val webView: WeakReference<WebView>, @JvmField val masked: Boolean)
