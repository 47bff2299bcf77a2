/*
 * Queues the tracks of a podcast listing for download once the content-rating and subscription
 * checks pass. Tracks come from the first row of the playlist response, and only the first track
 * feeds the two CommonUtils checks. When both checks pass, each track becomes a DownloadQueue
 * entry. Each entry carries the track's own fields plus parent fields taken from the discover
 * item. Tracks already in the download queue table or the downloaded audio table are left out, and
 * MainActivity.addDownloadQueue is called once per track from inside the loop.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import app.state.Resource
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.data.model.ClickAction
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.DetailPages
import com.ixtania.music.data.model.DownloadPlayCheckModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.RestrictedDownload
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue

fun DiscoverTabFragment.PodcastListDownloadAction(
    it: Resource<PlaylistDynamicModel?>,
    mBInding: DiscoverTabFragment,
    mDiscoverTabDataItem: BodyDataItem
) {
    // Only the first row's tracks are used; a null anywhere in the chain leaves trackList null,
    // and then nothing happens.
    val trackList = it.data?.data?.body?.rows?.get(0)?.data?.misc?.tracks
    var audioData = ""
    if (trackList != null && trackList.isNotEmpty()) {
        // The first track's first censor rating, when present, is the value checked for
        // permission; otherwise audioData stays as initialised.
        if (trackList[0].data?.misc?.attributeCensorRating != null && !trackList[0].data?.misc?.attributeCensorRating.isNullOrEmpty() == true) {
            audioData = trackList[0].data?.misc?.attributeCensorRating?.get(0).toString()
        }
        // Downloading continues only when checkPermissionDefault returns false for this rating.
        if (!CommonUtils.checkPermissionDefault(
                mBInding.requireContext(),
                audioData
            )
        ) {
            // This model, keyed by the first track and marked for all content, feeds the single
            // subscription check below; the loop later builds its own per-track models.
            var downloadPlayCheckModel = DownloadPlayCheckModel()
            downloadPlayCheckModel.contentId = trackList[0].data.id
            downloadPlayCheckModel.planName = trackList[0].data.misc.movierights.toString()
            downloadPlayCheckModel.audio = true
            downloadPlayCheckModel.downloadAction = true
            downloadPlayCheckModel.showSubscriptionPopup = true
            downloadPlayCheckModel.clickAction = ClickAction.FOR_ALL_CONTENT
            downloadPlayCheckModel.restrictedDownload = RestrictedDownload.NONE_DOWNLOAD_CONTENT

            val messageAlert = "drawer_downloads_exhausted"
            // Every track is processed only when this check returns true; the message key is
            // passed along with the model.
            if (CommonUtils.checkSubscriptionDefault(
                    mBInding.requireContext(),
                    downloadPlayCheckModel,
                    mBInding,
                    messageAlert
                )
            ) {
                for (i in trackList.indices) {
                    downloadPlayCheckModel = DownloadPlayCheckModel()
                    downloadPlayCheckModel.contentId = trackList[i].data.id
                    downloadPlayCheckModel.contentTitle = trackList[i].data.title
                    downloadPlayCheckModel.planName =
                        trackList[i].data?.misc?.movierights.toString()
                    downloadPlayCheckModel.audio = false
                    downloadPlayCheckModel.downloadAction = true
                    downloadPlayCheckModel.showSubscriptionPopup = true
                    downloadPlayCheckModel.clickAction = ClickAction.FOR_SINGLE_CONTENT
                    // restricted_download must be non-null on every track, or !! throws partway
                    // through the loop after earlier tracks were handed over.
                    downloadPlayCheckModel.restrictedDownload =
                        RestrictedDownload.Companion.valueOf(trackList[i].data?.misc?.restricted_download!!)

                    // A new list per track means each addDownloadQueue call below carries at most
                    // this one entry.
                    val list: ArrayList<com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue> =
                        ArrayList<com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue>()
                    var queue = DownloadQueue()
                    queue = DownloadQueue()
                    // Each field is copied only when its source is non-empty, so blank values
                    // leave the queue's defaults in place.
                    if (!TextUtils.isEmpty(
                            trackList[i].data?.id.toString()
                        )
                    ) queue.contentId = trackList[i].data?.id.toString()
                    if (!TextUtils.isEmpty(trackList[i].data?.title)) queue.title =
                        trackList[i].data?.title
                    if (!TextUtils.isEmpty(trackList[i].data?.subtitle)) queue.subTitle =
                        trackList[i].data?.subtitle
                    // The track image and the discover item's id, title and subTitle must be
                    // non-null, since !! throws otherwise.
                    if (!TextUtils.isEmpty(trackList[i].data?.image!!)) queue.image =
                        trackList[i].data?.image!!
                    if (!TextUtils.isEmpty(mDiscoverTabDataItem.id!!)) queue.parentId =
                        mDiscoverTabDataItem.id!!
                    if (!TextUtils.isEmpty(mDiscoverTabDataItem.title!!)) queue.pName =
                        mDiscoverTabDataItem.title
                    if (!TextUtils.isEmpty(mDiscoverTabDataItem.subTitle!!)) queue.pSubName =
                        mDiscoverTabDataItem.subTitle
                    if (!TextUtils.isEmpty(mDiscoverTabDataItem.releasedate)) queue.pReleaseDate =
                        mDiscoverTabDataItem.releasedate
                    if (!TextUtils.isEmpty(mDiscoverTabDataItem.image)) queue.pImage =
                        mDiscoverTabDataItem.image
                    // The plan type is resolved by resource name from the same movierights text
                    // that becomes planName.
                    if (!TextUtils.isEmpty(trackList[i].data?.misc?.movierights.toString())) {
                        queue.planName = trackList[i].data?.misc?.movierights.toString()
                        queue.planType =
                            CommonUtils.getResourceIdByName(queue.planName)
                    }
                    // Each entry is tagged as podcast content, with the TV-show detail adapter
                    // value as its parent page type.
                    queue.pType = DetailPages.TVSHOW_DETAIL_ADAPTER.value
                    queue.contentType = ContentTypes.PODCAST.value
                    // The source name is looked up using the discover item's id, so all tracks
                    // share one source.
                    queue.source =
                        IxtaniaMusicApp.getInstance()!!
                            .getSourceInfo(mDiscoverTabDataItem.id.toString()).sourceName
                    // The track is looked up both in the pending download queue and among
                    // downloaded audio to avoid duplicates.
                    val queueItem =
                        AppDatabase.instance?.downloadQueueDao()?.getQueueItem(
                            trackList[i].data?.id.toString()
                        )
                    val audioItem =
                        AppDatabase.instance?.downloadedAudioDao()?.getAudio(trackList[i].data?.id.toString())
                    // A missing row gives a null contentId, and null.equals(id) is false, so the
                    // track counts as new; for example, a track found only in downloaded audio is
                    // skipped.
                    if (!queueItem?.contentId.equals(trackList[i].data?.id!!) && !audioItem?.contentId.equals(
                            trackList[i].data?.id!!
                        )
                    ) {
                        // Skipped tracks leave the list empty, yet the addDownloadQueue call that
                        // follows still runs for them.
                        list.add(queue)
                    }
                    (mBInding.requireActivity() as MainActivity).addDownloadQueue(
                        list,
                        mBInding,
                        false
                    )

                }
            }
        }
    }
}
