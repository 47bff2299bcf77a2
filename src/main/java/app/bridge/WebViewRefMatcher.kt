package app.bridge

import android.webkit.WebView
import java.lang.ref.WeakReference
import java.util.function.Predicate

// Matches a weak reference that points to the given WebView.
class WebViewRefMatcher(private val webView: WebView) : Predicate<Any?> {
    override fun test(element: Any?): Boolean {
        // A cleared reference yields null and so never matches; a non-WeakReference element throws
        // on the cast.
        return (element as WeakReference<WebView?>).get() == webView
    }
}
