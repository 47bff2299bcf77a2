package app.brand.web;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client that updates the loading state of a brand web screen.
 */
public class BrandWebViewClient extends WebViewClient {

    /**
     * The Fragment.
     */
    public final BrandWebFragment fragment;

    /**
     * Instantiates a new Brand web view client.
     *
     * @param fragment the fragment
     */
    public BrandWebViewClient(BrandWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A finished page ends the loading state.
        BrandWebFragment.setLoadingState(fragment,false);
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        BrandWebFragment.setLoadingState(fragment,true);
    }
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Clears the loading state on any resource error, including sub-resources, not only the
        // main page.
        BrandWebFragment.setLoadingState(fragment,false);
    }
}
