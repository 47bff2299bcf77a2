/*
 * Switches the search tab into typing mode whenever the search field's focus changes. It hides the
 * mic, recommendations, blur and shimmer, shows the cancel button, and shows search history when
 * the field is blank. hasFocus is never read, so losing focus runs the same steps.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.blurview.CustomBlurView
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import kotlin.jvm.internal.Ref

/**
 * isTabOnSearch is a shared Ref.BooleanRef, so the value read at focus time is whatever the owner
 * last set, not the value at construction.
 */
class SearchFocusChangeListener(private val fragment:SearchAllTabFragment,
                                private val isTabOnSearch:Ref.BooleanRef
    ) :
    View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // requireView throws if the fragment has no view at this point.
        fragment.requireView()
            .findViewById<FontAwesomeImageView>(R.id.iv_mic).visibility = View.GONE
        fragment.requireView()
            .findViewById<FontAwesomeImageView>(R.id.iv_cancel_search).visibility = View.VISIBLE
        fragment.requireView()
            .findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).visibility = View.GONE
        // Stopping the shimmer, not only hiding it, halts its animation.
        fragment.requireView()
            .findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).stopShimmer()
        fragment.requireView()
            .findViewById<RelativeLayout>(R.id.rlRecommendation).visibility =
            View.GONE
        fragment.requireView()
            .findViewById<FrameLayout>(R.id.fl_container_recommanded).visibility =
            View.GONE

        fragment.requireView()
            .findViewById<CustomBlurView>(R.id.topBlurView).visibility =
            View.GONE

        val etSearch =fragment.requireView().findViewById<AppCompatEditText>(R.id.et_Search)
        if(TextUtils.isEmpty(etSearch?.text.toString().trim()))
            fragment.setSearchHistoryVisible(true)

        if (isTabOnSearch.element) {
            CommonUtils.logAnalyticsEvent(
                "",
                "",
                "",
                "", "Search", "Search_bartapped", "")
        }
    }
}
