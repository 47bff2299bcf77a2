/*
 * Listens for page changes on a ViewPager2 and only logs each newly selected position.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.viewpager2.widget.ViewPager2

import com.ixtania.music.utils.CommonUtils

class PodcastPageChangeCallback() : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        CommonUtils.logDebugMessage("onPageSelected", "Selected position:$position")
    }
}
