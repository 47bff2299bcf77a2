/*
 * Queues every track of a TV series' first season for download. The first track alone gates the
 * whole batch: the per-track work runs only when checkPermissionDefault returns false for its
 * censor rating and checkSubscriptionStatus returns true. For each track, a DownloadQueue entry is
 * filled from the track and from the parent BodyDataItem. The database is then checked for an
 * existing queued or downloaded entry with the same content id. MainActivity.addDownloadQueue is
 * called once per track with a list holding that entry or nothing.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.data.model.ClickAction
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.DetailPages
import com.ixtania.music.data.model.DownloadPlayCheckModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.RestrictedDownload
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.checkSubscriptionStatus
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio

@Suppress("DEPRECATION")
fun  TvSeriesDownloadCoroutine(tvSeriesSeasonData: PlaylistModel.Data.Body.Row?, discoverTabFragment: DiscoverTabFragment, multiModel : BodyDataItem) {
    // Only index 0 of seasons is read. A null anywhere in the chain gives null here, which the
    // empty check below rejects.
    tvSeriesSeasonData?.seasons?.get(0)?.data?.misc?.tracks.let {
        if (!it.isNullOrEmpty() && it.isNotEmpty()) {
            var attributeCensorRating = ""
            if (!it[0].data?.misc?.attributeCensorRating.isNullOrEmpty()) {
                // Only the first rating string of the first track is used. A missing or empty
                // rating list leaves the rating empty.
                attributeCensorRating = it[0].data?.misc?.attributeCensorRating?.get(0).toString()
            } else {
                attributeCensorRating = ""
            }
            if (!CommonUtils.checkPermissionDefault(discoverTabFragment.requireContext(), attributeCensorRating)) {
                val mDownloadPlayCheckModel = DownloadPlayCheckModel()
                // toString on a null id, name or rights value gives the text "null", so these
                // fields are always set to a string.
                mDownloadPlayCheckModel.contentId  = it [0].data?.id.toString()
                mDownloadPlayCheckModel.contentTitle  = it [0].data?.name.toString()
                mDownloadPlayCheckModel.planName   =it[0].data?.misc?.movierights.toString()
                mDownloadPlayCheckModel.audio = false
                mDownloadPlayCheckModel.downloadAction = true
                mDownloadPlayCheckModel.showSubscriptionPopup = true
                mDownloadPlayCheckModel.clickAction = ClickAction.FOR_SINGLE_CONTENT

                // The gate runs once, with the first track's model and the
                // drawer_svod_tvshow_episode key. On true, every track in the list is processed
                // without further checks.
                if (CommonUtils.checkSubscriptionStatus(
                        discoverTabFragment.requireContext(),
                        mDownloadPlayCheckModel,
                        discoverTabFragment,
                        "drawer_svod_tvshow_episode",
                        CommonUtils.getDrawerDownloadLabel(CommonUtils.getAdsConfigFromCache().drawerSvodTvshowEpisode,"")
                    )
                ) {
                    it.forEach {
                        val mDownloadPlayCheckModel = DownloadPlayCheckModel()
                        mDownloadPlayCheckModel.contentId = it .data?.id.toString()
                        mDownloadPlayCheckModel.contentTitle = it.data?.name.toString()
                        mDownloadPlayCheckModel.planName =
                            it.data?.misc?.movierights.toString()
                        mDownloadPlayCheckModel.audio = false
                        mDownloadPlayCheckModel.downloadAction = true
                        mDownloadPlayCheckModel.showSubscriptionPopup = true
                        mDownloadPlayCheckModel.clickAction = ClickAction.FOR_SINGLE_CONTENT
                        // A missing `restricted_download` leaves the model's default in place.
                        it.data?.misc?.restricted_download?.let { rd ->
                            mDownloadPlayCheckModel.restrictedDownload = RestrictedDownload.valueOf(rd) }
                        // A new list is made per track, so each addDownloadQueue call below
                        // receives at most one entry.
                        val mDownloadQueueArrayList = java.util.ArrayList<DownloadQueue>()
                        val track = DownloadQueue()
                        val mHeroAll: DownloadQueue = DownloadQueue()

                        if (!TextUtils.isEmpty(it .data?.id.toString())) mHeroAll.contentId =
                            it .data?.id.toString()
                        if (!TextUtils.isEmpty(it.data?.name)) mHeroAll.title =
                            it.data?.name
                        if (!TextUtils.isEmpty(it.data?.subTitle)) mHeroAll.subTitle =
                            it.data?.subTitle
                        // The parent's id and title are asserted non-null. A null value in either
                        // throws before the track is queued.
                        if (!TextUtils.isEmpty(it.data?.image)) mHeroAll.image =
                            it.data?.image!!
                        if (!TextUtils.isEmpty(multiModel.id!!)) {
                            mHeroAll.parentId = multiModel.id!!
                        }
                        if (!TextUtils.isEmpty(multiModel.title!!)) {
                            mHeroAll.pName = multiModel.title
                        }
                        if (!TextUtils.isEmpty(multiModel.subTitle)) {
                            mHeroAll.pSubName = multiModel.subTitle
                        }
                        if (!TextUtils.isEmpty(multiModel.releasedate)) {
                            mHeroAll.pReleaseDate = multiModel.releasedate
                        }
                        if (!TextUtils.isEmpty(multiModel.image)) {
                            mHeroAll.pImage = multiModel.image
                        }
                        // movierights goes through toString, so this check passes even when it is
                        // null. planType is then looked up from that text.
                        if (!TextUtils.isEmpty(it.data?.misc?.movierights.toString())) {
                            mHeroAll.planName = it.data?.misc?.movierights.toString()
                            mHeroAll.planType =
                                CommonUtils.getResourceIdByName(mHeroAll.planName)
                        }
                        // Page and content type are fixed to TV show values for every track,
                        // whatever the track's own data says.
                        mHeroAll.pType = DetailPages.TVSHOW_DETAIL_ADAPTER.value
                        mHeroAll.contentType=ContentTypes.TV_SHOWS.value
                        // The source name is looked up by the parent's id, and instance is
                        // asserted non-null.
                        mHeroAll.source = IxtaniaMusicApp.instance!!
                            .findSource(multiModel.id.toString())
                            .sourceName
                        var downloadQueue: DownloadQueue? = null
                        var downloadAudio: DownloadedAudio? = null
                        // Both tables are queried by the track id, which is asserted non-null
                        // here. A missing database or no matching row leaves the variable null.
                        AppDatabase.getInstance()?.downloadQueueDao()
                            ?.getByContentId(it .data?.id!!)?.let { dd ->
                                downloadQueue = dd
                            }
                        AppDatabase.getInstance()?.downloadedAudioDao()
                            ?.getByContentId(it .data?.id!!)?.let { dd ->
                                downloadAudio = dd
                            }
                        // A track already in the download queue or the downloaded-audio table is
                        // left out. For example, id 42 found in either table means the list stays
                        // empty for that track.
                        if (downloadQueue?.contentId?.equals(it .data?.id!!) == true || downloadAudio?.contentId?.equals(it.data?.id!!) == true) {

                        } else {
                            // Only new tracks are added. addDownloadQueue is still called
                            // afterwards, with false as its last argument, even when the list is
                            // empty.
                            mDownloadQueueArrayList.add(mHeroAll)
                        }
                        (discoverTabFragment.requireActivity() as MainActivity).addDownloadQueue(
                            mDownloadQueueArrayList,
                            discoverTabFragment,
                            false
                        )
                    }
                }
            }
        }
    }



}
