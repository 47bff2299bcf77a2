/*
 * Sets the watchlist icon of a MovieV1Fragment, showing a tick when isFollowing is true and the
 * watchlist icon otherwise, both as white gradient holders from CommonUtils.
 */
package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R

internal fun MovieV1Fragment.updateWatchlistIcon(){
    // requireView and requireContext throw when detached, so nothing happens then.
    if(isAdded&&context!=null&&view!=null){
        if(isFollowing){
            requireView().findViewById<FontAwesomeImageView>(R.id.ivWatchlist).setImageDrawable(
                CommonUtils.createGradientHolder(requireContext(), R.string.icon_tick, R.color.colorWhite)
            )
        }else{
            requireView().findViewById<FontAwesomeImageView>(R.id.ivWatchlist).setImageDrawable(
                CommonUtils.createGradientHolder(requireContext(), R.string.icon_watchlist, R.color.colorWhite)
            )
        }
    }
}
