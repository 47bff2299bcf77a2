/*
 * Loads a coin-earning web page into a WebView while a shimmer placeholder runs. The URL is fixed
 * when the fragment object is built. onViewCreated then sets the heading, logs an analytics event,
 * configures the WebView, attaches EarnCoinWebViewClient with this fragment, and loads the page.
 * Last, it posts a main-thread coroutine that sets the WebView's margins.
 */
package com.ixtania.music.ui.main.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data.preference.SharedPrefHelper
import app.constants.AppConstants

class EarnCoinDetailFragment : BaseFragment() {

    /**
     * This is evaluated once per fragment instance, so a language saved later shows only in a new
     * instance.
     */
    private val coinUrl = AppConstants.backend + "?alang=" + SharedPrefHelper.getInstance().appLanguage()

    @SuppressLint("SetJavaScriptEnabled", "SimpleDateFormat")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fr_coin_earn, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled", "ResourceType")
    override fun onViewCreated(view: View) {

        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)
            ?.setVisibility(View.VISIBLE)
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)
            ?.startShimmer()
        backButton?.setOnClickListener { activity?.onBackPressed() }
        // The !! throws if the layout has no tvActionBarHeading view.
        requireView().findViewById<TextView>(R.id.tvActionBarHeading)!!.text =
            getString(R.string.profile_str_36)

        // Add Events Here
        CommonUtils.logAnalyticsEvent(
            "", "", "", "", "UserProfile_" + getString(R.string.profile_str_36), getString(
                R.string.profile_str_36
            ),
            ""
        )

        // Every setting is applied before loadUrl below, so the first page load already has
        // JavaScript and DOM storage on.
        requireView().findViewById<WebView>(R.id.webView)?.settings?.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webView)?.settings?.javaScriptCanOpenWindowsAutomatically =
            true
        requireView().findViewById<WebView>(R.id.webView)?.settings?.allowContentAccess = true
        requireView().findViewById<WebView>(R.id.webView)?.settings?.domStorageEnabled = true
        requireView().findViewById<WebView>(R.id.webView)?.settings?.allowFileAccess = true
        requireView().findViewById<WebView>(R.id.webView)?.settings?.setSupportZoom(true)
        requireView().findViewById<WebView>(R.id.webView)?.settings?.loadsImagesAutomatically =
            true
        requireView().findViewById<WebView>(R.id.webView)?.isClickable = true
        // History and cache are cleared before the load (true also drops disk files), so the page
        // is not served from an earlier visit.
        requireView().findViewById<WebView>(R.id.webView)?.clearHistory()
        requireView().findViewById<WebView>(R.id.webView)?.clearCache(true)
        // The client is attached before loadUrl so it also sees the first navigation.
        requireView().findViewById<WebView>(R.id.webView)?.webViewClient =
            EarnCoinWebViewClient(
                this
            )
        requireView().findViewById<WebView>(R.id.webView)?.loadUrl(coinUrl)

        val webView = requireView().findViewById<WebView>(R.id.webView)
        val context = requireContext()
        val left = resources.getDimensionPixelSize(R.dimen.dimen_0)
        val top = resources.getDimensionPixelSize(R.dimen.dimen_0)
        val right = resources.getDimensionPixelSize(R.dimen.dimen_0)
        val bottom = resources.getDimensionPixelSize(R.dimen.dimen_0)
        // Applies the page margins to the web view on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            // The block runs later in a scope not tied to the fragment, so these checks skip the
            // margin change once the fragment is removed or its activity is finishing.
            if (isAdded && context is Activity && !context.isFinishing) {
                // If the parent gives layout params without margins, the cast yields null and the
                // margins are left as they are.
                val params = webView?.layoutParams as? ViewGroup.MarginLayoutParams
                if (params != null) {
                    params.setMargins(left, top, right, bottom)
                    webView?.layoutParams = params
                }
            }
        }
    }

}
