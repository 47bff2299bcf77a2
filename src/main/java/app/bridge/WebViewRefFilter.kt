package app.bridge

import android.webkit.WebView
import java.lang.ref.WeakReference
import java.util.function.Predicate

// Matches a weak reference that points to the given WebView.
class WebViewRefFilter(
    private val webView: WebView
) : Predicate<Any> {

    override fun test(element: Any): Boolean {
        // Compares by equality with the referent, so a cleared reference never matches.
        return (element as WeakReference<*>).get() == webView
    }
}
