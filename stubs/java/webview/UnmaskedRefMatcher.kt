// Stands in for the Microsoft Clarity SDK's match of a web view's reference (not served): true for the
// references to the given web view (taken out of the unmasked list).
package webview

import android.webkit.WebView
import java.lang.ref.WeakReference

class UnmaskedRefMatcher(private val webView: WebView) : (WeakReference<WebView>) -> Boolean {
    override fun invoke(ref: WeakReference<WebView>): Boolean = ref.get() == webView
}
