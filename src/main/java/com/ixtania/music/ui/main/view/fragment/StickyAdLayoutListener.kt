/*
 * Requests one sticky banner ad the first time the player fragment's layout is computed while the
 * fragment has a context.
 */
package com.ixtania.music.ui.main.view.fragment

import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.gms.ads.AdSize
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class StickyAdLayoutListener(
    private val fragment: SwipablePlayerViewFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val viewFragment=fragment

        if (!viewFragment.isStickyAdRequested && viewFragment.context != null) {
            // The flag is set before the request, so later global layout passes, which fire often,
            // do not create more banners.
            viewFragment.isStickyAdRequested = true
            CommonUtils.createAdManagerBanner(
                viewFragment.requireContext(),
                "/317733190/Ixtania_Un_Sticky_Ad_320x50",
                AdSize.BANNER,
                viewFragment.requireView().findViewById<FrameLayout>(R.id.sticky_ad_view_container)
            ).setAdListener(SwipablePlayerAdListener(viewFragment))
        }
    }
}
