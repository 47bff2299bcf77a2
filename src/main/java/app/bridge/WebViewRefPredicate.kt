package app.bridge

import android.webkit.WebView
import java.lang.ref.WeakReference
import java.util.function.Predicate

// Matches a weak reference that points to the given WebView.
class WebViewRefPredicate(private val webView: WebView) : Predicate<Any?> {
    override fun test(element: Any?): Boolean {
        // The unchecked cast throws if an element is not a WeakReference; a cleared reference
        // gives null, which never equals the WebView.
        return (element as WeakReference<WebView?>).get() == webView
    }
}
