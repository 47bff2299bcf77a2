/*
 * Runs once per finished page load, reaching into the owning fragment's views to end the loading
 * effect and reveal the page.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixtania.myplay.activity.R;

/* WebViewClient that hides the shimmer and shows the WebView once a page has
 * finished loading. */
public final class EarnCoinWebViewClient extends WebViewClient {

    public final EarnCoinDetailFragment fragment;

    public EarnCoinWebViewClient(EarnCoinDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The base client's handling runs first, before any view changes.
        super.onPageFinished(view, url);
        EarnCoinDetailFragment f = fragment;
        // Each view is looked up and null-checked separately, so a missing view skips only its own
        // step. Invalidate asks the web view to redraw.
        if (f._$_findCachedViewById(R.id.webView) != null) {
            ((WebView) f._$_findCachedViewById(R.id.webView)).invalidate();
        }
        // The shimmer animation is stopped before its layout is hidden, and the web view is made
        // visible last, after the placeholder is gone.
        if (f._$_findCachedViewById(R.id.shimmerLayout) != null) {
            ((ShimmerFrameLayout) f._$_findCachedViewById(R.id.shimmerLayout)).stopShimmer();
        }
        if (f._$_findCachedViewById(R.id.shimmerLayout) != null) {
            ((ShimmerFrameLayout) f._$_findCachedViewById(R.id.shimmerLayout)).setVisibility(View.GONE);
        }
        if (f._$_findCachedViewById(R.id.webView) != null) {
            ((WebView) f._$_findCachedViewById(R.id.webView)).setVisibility(View.VISIBLE);
        }
    }
}
