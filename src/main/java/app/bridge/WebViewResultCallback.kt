/*
 * Passes a JavaScript evaluation result, which may be null, to g_2.a as a WebViewResultTask built
 * from the WebView, owner, request code and activity name, together with success and failure
 * handlers for the same owner and WebView.
 */
package app.bridge

import android.webkit.ValueCallback
import android.webkit.WebView
import com.google.gson.internal.g_2

// Handles the value returned by a JavaScript evaluation in a WebView.
class WebViewResultCallback(
    private val requestCode: Int,
    private val callback: WebViewOwner,
    private val webView: WebView,
    private val activityName: String
) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        g_2.a(
            WebViewResultTask(webView, callback, requestCode, activityName, value),
            WebViewResultSuccess(callback, webView),
            WebViewResultFailure(callback, webView),
            2
        )
    }
}
