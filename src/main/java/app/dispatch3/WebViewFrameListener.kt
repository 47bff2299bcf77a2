/*
 * Keeps a WebViewManager's masking lists in step with each captured frame. Errors go to
 * WebViewTracker, and error frames go to every display listener. Each frame picture is queued
 * first. Masked web views then move from the unmasked list into the masked one, and unmasked web
 * views move the other way, with injected ones marked for a masking update. A last pass injects or
 * updates each live web view and records failures so later frames skip them.
 */
package app.dispatch3

import android.webkit.WebView

import callback.FrameCallback

import com.microsoft.clarity.models.display.ErrorDisplayFrame
import com.microsoft.clarity.models.observers.FramePicture
import com.microsoft.clarity.models.telemetry.ErrorType
import com.microsoft.clarity.models.viewhierarchy.WebViewData

import java.lang.ref.WeakReference
import java.util.ArrayList

import kotlin.Pair

import util.CollectionUtils

import webview.MaskedRefMatcher
import webview.UnmaskedRefMatcher
import webview.WebViewManager

class WebViewFrameListener(val tracker: WebViewTracker) : FrameCallback {
    override fun onError(exception: Exception, errorType: ErrorType) {
        WebViewTracker.reportError(tracker, exception, errorType)
    }

    override fun onErrorDisplayFrame(errorDisplayFrame: ErrorDisplayFrame) {
        for (frameListener in tracker.displayListeners) {
            frameListener.onErrorDisplayFrame(errorDisplayFrame)
        }
    }

    /**
     * The frame is queued even when no manager is set. All three passes skip entries whose web
     * view was collected, and they do nothing when the tracker has no observer.
     */
    override fun onFramePicture(framePicture: FramePicture) {
        tracker.eventQueue.add(framePicture)
        val webViewsData = framePicture.viewHierarchy.webViewsData
        val frontWebViews = ArrayList<WebViewData>()
        for (obj in webViewsData) {
            val webViewData = obj as WebViewData
            if (webViewData.masked) {
                frontWebViews.add(obj)
            }
        }
        val webViewMasker = tracker.webViewObserver

        for (webViewData2 in frontWebViews) {
            val webViewRef = webViewData2.webView
            val webView = webViewRef.get() as WebView?
            if (webView == null || webViewMasker == null) {
                continue
            }
            val masker = webViewMasker as WebViewManager
            // Web views already masked stay as they are, so the lists change only when the masking
            // changes.
            if (masker.isMasked(webView)) {
                continue
            }
            val webViewWeakRef = WeakReference<WebView>(webView)
            val matcher = UnmaskedRefMatcher(webView)
            masker.unmaskedWebViews.removeAll(matcher)
            masker.maskedWebViews.add(webViewWeakRef)
            // An injected web view is marked pending so that the last pass calls updateMasking for
            // it.
            if (masker.isInjected(webView)) {
                masker.pendingUpdates.add(webViewWeakRef)
            }
        }

        val webViewsData1 = framePicture.viewHierarchy.webViewsData
        val backWebViews = ArrayList<WebViewData>()
        for (obj in webViewsData1) {
            val webViewData3 = obj as WebViewData
            if (!webViewData3.masked) {
                backWebViews.add(obj)
            }
        }

        for (webViewData3 in backWebViews) {
            val webViewRef2 = webViewData3.webView
            val webView2 = webViewRef2.get() as WebView?
            if (webView2 == null || webViewMasker == null) {
                continue
            }
            val masker2 = webViewMasker as WebViewManager
            // Membership here is tested by comparing each weak reference's referent, not through
            // isMasked as in the masked pass.
            val hasRef1 = masker2.unmaskedWebViews.any {
                (it as WeakReference<*>).get() == webView2
            }
            if (hasRef1) {
                continue
            }
            val webViewWeakRef2 = WeakReference<WebView>(webView2)
            val matcher2 = MaskedRefMatcher(webView2)
            CollectionUtils.removeMatching(masker2.maskedWebViews, matcher2)
            masker2.unmaskedWebViews.add(webViewWeakRef2)
            if (masker2.isInjected(webView2)) {
                masker2.pendingUpdates.add(webViewWeakRef2)
            }
        }

        for (webViewData4 in framePicture.viewHierarchy.webViewsData) {
            val webViewRef3 = webViewData4.webView
            val webView3 = webViewRef3.get() as WebView?
            if (webView3 == null || webViewMasker == null) {
                continue
            }
            val activityId = framePicture.activityId
            val activityName = framePicture.activityName
            val masker3 = webViewMasker as WebViewManager
            // A web view that failed once is never retried, and web views whose class lies under
            // the Google ads web view package are skipped.
            val hasRef2 = masker3.failedWebViews.any {
                (it as WeakReference<*>).get() == webView3
            }
            if (hasRef2) {
                continue
            }
            val className = webView3.javaClass.name
            val inGoogle = className.startsWith("com.google.android.gms.ads.internal.webview", false)
            if (inGoogle) {
                continue
            }
            try {
                // An injected web view gets updateMasking only when it is marked pending. Others
                // get JavaScript enabled and are queued for injection with the frame's activity
                // id. Either way, each web view is then tracked.
                if (masker3.isInjected(webView3)) {
                    val hasRef3 = masker3.pendingUpdates.any {
                        (it as WeakReference<*>).get() == webView3
                    }
                    if (hasRef3) {
                        masker3.updateMasking(webView3)
                    }
                } else {
                    webView3.getSettings().setJavaScriptEnabled(true)
                    masker3.pendingInjections.add(Pair(WeakReference<WebView>(webView3), activityId))
                }
                masker3.trackWebView(webView3, activityId, activityName)
            } catch (e2: Exception) {
                val exceptionType = ErrorType.WebViewTracking
                val iterator = masker3.listeners.iterator()
                while (iterator.hasNext()) {
                    val webViewListener = iterator.next()
                    webViewListener.onError(e2, exceptionType)
                }
                masker3.failedWebViews.add(WeakReference<WebView>(webView3))
            }
        }
    }
}
