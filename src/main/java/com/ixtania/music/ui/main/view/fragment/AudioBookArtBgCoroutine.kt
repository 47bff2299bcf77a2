/*
 * Logs the fragment's current bgColor under the podcast lifecycle tag and then applies it as the
 * background, but only while a context exists.
 */
package com.ixtania.music.ui.main.view.fragment

import af.constants.AppConstants
import com.ixtania.music.utils.CommonUtils

suspend fun AudioBookDetailsFragment.setArtImageBg() {
    if (context != null) {
        CommonUtils.logUnitMessage(
            "setArtImageBg--" + bgColor
        , AppConstants.PODCAST_LIFECYCLE_TAG)
        applyBackgroundColor(bgColor);
    }

}
