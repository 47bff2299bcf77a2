/*
 * Starts movie playback for a MovieV1Fragment only after the fragment's subscription and
 * censor-rating checks pass. directPlay reads the head item of fragment.playlistModel and fills a
 * DownloadPlayCheckModel for a single, non-download, non-audio play. It passes that model to
 * CommonUtils.checkSubscriptionStatus. If that check passes, the censor-rating popup step decides
 * when PlayMovieCoroutine is launched on fragment.coroutineScope.
 */
package com.ixtania.music.ui.main.view.fragment

import android.widget.RelativeLayout
import com.ixtania.music.data.model.ClickAction
import com.ixtania.music.data.model.DownloadPlayCheckModel
import com.ixtania.music.data.model.RestrictedDownload
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.checkSubscriptionStatus
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

fun directPlay(fragment:MovieV1Fragment) {
    CommonUtils.log("directPlay","directPlay 1")
    // Returns silently unless the fragment is attached with a context, because requireContext() is
    // called further down.
    if (fragment.isAdded && fragment.context != null) {
        if(fragment.playlistModel?.data?.head?.data != null){
            var downloadPlayCheckModel = DownloadPlayCheckModel()
            downloadPlayCheckModel.contentId = fragment.playlistModel?.data?.head?.data?.id!!
            downloadPlayCheckModel.contentTitle = fragment.playlistModel?.data?.head?.data?.title!!

            downloadPlayCheckModel.planName = fragment.playlistModel?.data?.head?.data?.misc?.movierights.toString()!!
            downloadPlayCheckModel.isAudio = false
            downloadPlayCheckModel.isDownloadAction = false
            downloadPlayCheckModel.isDirectPaymentAction = false
            downloadPlayCheckModel.queryParam = ""
            downloadPlayCheckModel.isShowSubscriptionPopup = true
            downloadPlayCheckModel.clickAction = ClickAction.FOR_SINGLE_CONTENT
            // Enum valueOf throws IllegalArgumentException when the restricted_download text
            // matches no RestrictedDownload constant name.
            downloadPlayCheckModel.restrictedDownload =
                RestrictedDownload.valueOf(fragment.playlistModel?.data?.head?.data?.misc?.restricted_download!!)

            // Only the first censor rating counts, for example ["U/A", "A"] gives "U/A". A missing
            // or empty list leaves the rating as an empty string.
            var rating = ""
            fragment.playlistModel?.data?.head?.data?.misc?.attributeCensorRating?.let {
                if(it.isNotEmpty())
                    rating = it[0]
            }
            CommonUtils.log("directPlay","directPlay 2")
            val movieDetailRoot = fragment.view?.findViewById<RelativeLayout>(R.id.movieDetailroot)
            if (CommonUtils.checkSubscriptionStatus(
                    fragment.requireContext(),
                    downloadPlayCheckModel,
                    fragment,
                    "drawer_svod_purchase",
                    CommonUtils.formatPlanMessage(CommonUtils.getAdsConfigFromCache().drawerSvodPurchase,downloadPlayCheckModel.planName)
                )) {
                // A false result means no popup was shown, so playback starts at once. A true
                // result hands the decision to the listener below.
                if (!CommonUtils.showCensorRatingPopupIfNeeded(
                        fragment.requireContext(),
                        rating,
                        object : UserCensorRatingPopup.CensorRatingListener {
                            override fun onCensorRatingResult(state: Int) {
                                // A state of 0 launches nothing, and any other state starts
                                // playback.
                                if (state != 0) {
                                    fragment.coroutineScope.launch(block = PlayMovieCoroutine(fragment, false, ""))
                                    CommonUtils.log("directPlay","directPlay 3")
                                }
                            }

                        },
                        true
                    )
                ) {
                    fragment.coroutineScope.launch(block = PlayMovieCoroutine(fragment, false, ""))
                }else{
                    // The popup is showing here, so playback waits for onCensorRatingResult.
                    CommonUtils.log("directPlay","directPlay 3")
                }
            }

        }

    }
}
