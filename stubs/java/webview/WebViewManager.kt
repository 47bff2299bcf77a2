// Stands in for the Microsoft Clarity SDK's web view manager (not served): which tracked web views are
// masked or not, which have its script injected, which wait for injection or a masking update, which
// failed; tracked web views are kept with their screen.
package webview

import android.webkit.WebView
import callback.FrameCallback
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class WebViewManager {
    val maskedWebViews = ArrayList<WeakReference<WebView>>()
    val unmaskedWebViews = ArrayList<WeakReference<WebView>>()
    val pendingUpdates = ArrayList<WeakReference<WebView>>()
    val failedWebViews = ArrayList<WeakReference<WebView>>()
    val pendingInjections = ArrayList<Pair<WeakReference<WebView>, Int>>()
    val listeners = ArrayList<FrameCallback>()
    private val injected = WeakHashMap<WebView, Boolean>()
    private val tracked = WeakHashMap<WebView, Pair<Int, String>>()

    fun isMasked(webView: WebView): Boolean = maskedWebViews.any { it.get() == webView }

    fun isInjected(webView: WebView): Boolean = injected[webView] == true

    /** The script was injected into [webView]: it leaves the injection queue. */
    fun onInjected(webView: WebView) {
        injected[webView] = true
        pendingInjections.removeAll { it.first.get() == webView }
    }

    /** The web view's masking was pushed to its script: it leaves the update queue. */
    fun updateMasking(webView: WebView) {
        pendingUpdates.removeAll { it.get() == webView }
    }

    fun trackWebView(webView: WebView, activityId: Int, activityName: String) {
        tracked[webView] = activityId to activityName
    }
}
