/*
 * Full-screen fragment that shows the page named by its WEB_URL argument in a webview, with a back
 * button and a progress bar. onCreate reads the URL. onViewCreated finds the views and calls
 * setupWebView, which sets scrolling, cookies and JavaScript and then loads the URL.
 * setLoadingState swaps visibility between the progress bar and the webview, and it dereferences
 * both views, so it can only run after onViewCreated.
 */
package app.brand.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtania.sdk.selreto.R;
import com.ixtania.sdk.selreto.ui.fragments.BrandFragment;

/**
 * Loads web content inside a webview
 * and performs corresponding navigation.
 */
public class BrandWebFragment extends BrandFragment {
    public static final String TAG = BrandWebFragment.class.getName();
    public WebView webView;
    public ProgressBar progressBar;

    /**
     * The empty default is replaced in onCreate; it becomes null if the arguments lack WEB_URL.
     */
    public String url = "";


    /**
     * Toggles between the progressbar
     * and the webview.
     * @param fragment fragment holding both views
     * @param isLoading state of loader callback
     */
    public static void setLoadingState(BrandWebFragment fragment, boolean isLoading) {
        if (isLoading) {
            // INVISIBLE rather than GONE keeps the webview laid out at its size while the page
            // loads.
            fragment.webView.setVisibility(View.INVISIBLE);
            fragment.progressBar.setVisibility(View.VISIBLE);
        } else {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isFullScreenRequired() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle.
        url = getArguments().getString("WEB_URL");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means the layout's own root layout_ attributes are not
        // applied.
        return inflater.inflate(R.layout.fg_view_web, null);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        {
            progressBar = view.findViewById(R.id.pb_loader_promo);
            ImageView btnBack = view.findViewById(R.id.ich_back);
            btnBack.setOnClickListener(new BackClickListener(this));
            setupWebView(view);
        }
    }

    private void setupWebView(View view) {
        webView = view.findViewById(R.id.wv_brand_promo);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // CookieManager is a process-wide singleton, so this setting applies to every webview in
        // the app, not just this one.
        CookieManager.getInstance().setAcceptCookie(true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // Multiple-window support stays off, so pages that ask to open new windows load them in
        // this webview instead.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(false);
        webView.setWebViewClient(new BrandWebViewClient(this));
        // The URL is loaded only after every setting and the client are in place, so the first
        // request already uses them.
        webView.loadUrl(url);
    }
}
