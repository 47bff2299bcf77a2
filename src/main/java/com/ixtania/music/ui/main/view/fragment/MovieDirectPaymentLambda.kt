/*
 * Starts direct-payment playback of the movie shown on the movie page. It fills a
 * DownloadPlayCheckModel from the page's head data and runs the subscription check, then the
 * censor-rating check. Only if both let it through does it launch PlayMovieCoroutine on the
 * fragment's scope. Nothing happens when the fragment is detached, has no context or has no head
 * data loaded.
 */
package com.ixtania.music.ui.main.view.fragment

import android.widget.RelativeLayout
import com.ixtania.music.data.model.ClickAction
import com.ixtania.music.data.model.DownloadPlayCheckModel
import com.ixtania.music.data.model.RestrictedDownload
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.checkSubscriptionStatus
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MovieDirectPaymentLambda(private val movieFragment: MovieV1Fragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = movieFragment
        // This guard is needed because requireContext below throws on a detached fragment.
        if (fragment.isAdded && fragment.context != null) {
            fragment.dynamicModel?.data?.head?.data?.let {
                val downloadModel = DownloadPlayCheckModel()
                // The let proves head data is non-null, so these force unwraps throw only if the
                // page's model changes in the meantime.
                val id = fragment.dynamicModel?.data?.head?.data?.id!!
                downloadModel.contentId = id
                val title = fragment.dynamicModel?.data?.head?.data?.title!!
                downloadModel.contentTitle = title

                // Calling toString on a null movierights gives the text "null", which then becomes
                // the plan name and feeds the drawer label lookup.
                val planName = fragment.dynamicModel?.data?.head?.data?.misc?.movierights.toString()
                downloadModel.planName = planName
                // These flags mark the request as video, not a download, a direct payment for a
                // single item, with the subscription popup allowed.
                downloadModel.audio = false
                downloadModel.downloadAction = false
                downloadModel.directPaymentAction = true
                downloadModel.queryParam = fragment.queryParam
                downloadModel.showSubscriptionPopup = true
                downloadModel.clickAction = ClickAction.FOR_SINGLE_CONTENT

                // Throws when misc or restricted_download is null, before any check runs.
                val restrictedDownload = fragment.dynamicModel?.data?.head?.data?.misc?.restricted_download!!
                downloadModel.restrictedDownload = RestrictedDownload.Companion.valueOf(restrictedDownload)

                var censorRating = ""
                val attributeCensorRating = fragment.dynamicModel?.data?.head?.data?.misc?.attributeCensorRating
                // Only the first entry of the rating is used; a null or empty value leaves the
                // rating empty.
                if (!attributeCensorRating.isNullOrEmpty()) {
                    censorRating = attributeCensorRating[0].toString()
                }

                val context = fragment.requireContext()
                val layout = fragment.`_$_findCachedViewById`(R.id.movieDetailroot) as RelativeLayout?
                val drawerLabel = CommonUtils.getAdsConfigFromCache()?.drawerSvodDownload?.let { drawer ->
                    CommonUtils.getDrawerDownloadLabel(drawer, downloadModel.planName)
                }

                // play only when the subscription check passes and the censor rating does not block it
                if (CommonUtils.checkSubscriptionStatus(context, downloadModel, fragment, "drawer_svod_download", drawerLabel.toString())) {
                    if (!CommonUtils.showCensorRatingPopupIfNeeded(fragment.requireContext(), censorRating, null, true)) {
                        fragment.scope.launch(block = PlayMovieCoroutine(fragment, false, ""))
                    }
                }
            }
        }
    }
}
