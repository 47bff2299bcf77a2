/*
 * Handles the three per-row actions that the similar-songs list reports: favourite, download and
 * play. Every branch reads the song at the given position from the fragment's similarSongs list,
 * after storing that position in SimilarSongsFragment.selectedPosition. A download first passes a
 * DownloadPlayCheckModel through CommonUtils.checkSubscriptionDefault. Only when that check passes
 * does it build a DownloadQueue entry, skip it if the database already has the song queued or
 * downloaded, and hand the list to MainActivity. Play prefers a downloaded copy described from its
 * stored record, and otherwise asks the fragment to load and play the song by id.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.SimilarSongsAdapter
import android.text.TextUtils
import android.widget.RelativeLayout
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ClickAction
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.DetailPages
import com.ixtania.music.data.model.DownloadPlayCheckModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.RestrictedDownload
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.myplay.activity.R

/**
 * Holds the fragment whose data, views and helper methods every branch uses, so it must be
 * attached when a callback arrives, since requireContext and requireActivity are called on it.
 */
class SimilarSongsActionListener(val fragment: SimilarSongsFragment) : SimilarSongsAdapter.SimilarSongSelectionListener {
    override fun onSongActionSelected(position: Int, favClick: Boolean, downloadSong: Boolean) {
        // Stored before branching, so it is set even when a later check such as hasPlaybackAccess
        // stops the action.
        SimilarSongsFragment.selectedPosition = position
        // The flags are checked in order, so favClick wins if both are true, and a call with both
        // false is treated as a play request.
        if (favClick) {
            if (fragment.hasPlaybackAccess()) {
                fragment.showPopup(24)
            }
        } else if (downloadSong) {
            // This model only describes the request for the subscription check; the queue entry is
            // built separately below.
            val downloadPlayCheckModel = DownloadPlayCheckModel()
            downloadPlayCheckModel.apply {
                contentId= fragment
                    .similarSongs?.get(position)?.data?.id!!
                contentTitle=fragment
                    .similarSongs?.get(position)?.data?.title!!
                planName=fragment.similarSongs?.get(position)?.data?.misc?.movierights.toString()
                isAudio=true
                isDownloadAction=true
                isShowSubscriptionPopup=true
                clickAction=ClickAction.FOR_SINGLE_CONTENT
                // valueOf needs restricted_download to match a RestrictedDownload constant
                // exactly, or it throws IllegalArgumentException.
                restrictedDownload=RestrictedDownload.valueOf(fragment.similarSongs?.get(position)?.data?.misc?.restricted_download!!)
            }
            val context = fragment.requireContext()
            val rootLayout = fragment.`_$_findCachedViewById`(R.id.similarSongroot) as RelativeLayout?
            if (CommonUtils.checkSubscriptionDefault(
                    context,
                    downloadPlayCheckModel,
                    fragment,
                    "drawer_downloads_exhausted")
            ) {
                // The list holds at most one entry, and it may stay empty.
                val mMediaList: MutableList<DownloadQueue> = arrayListOf()
                // this instance is never used
                DownloadQueue()
                val downloadQueue1 = DownloadQueue()

                if (!TextUtils.isEmpty(
                        fragment.similarSongs?.get(
                            position
                        )?.data?.id.toString()
                    )
                ) downloadQueue1.contentId =
                    fragment.similarSongs?.get(position)
                        ?.data?.id.toString()

                // The title, subtitle and image are only copied when they are non-empty, so an
                // empty field keeps the DownloadQueue default.
                if (!TextUtils.isEmpty(fragment.similarSongs?.get(position)?.data?.title!!)) downloadQueue1.title =
                    fragment.similarSongs?.get(position)?.data?.title!!
                if (!TextUtils.isEmpty(fragment.similarSongs?.get(position)?.data?.subtitle!!)) downloadQueue1.subTitle =
                    fragment.similarSongs?.get(position)?.data?.subtitle!!
                if (!TextUtils.isEmpty(fragment.similarSongs?.get(position)?.data?.image!!)) downloadQueue1.image =
                    fragment.similarSongs?.get(position)?.data?.image!!

                // The parent fields are set to empty strings because this song is queued on its
                // own rather than as part of an album or playlist.
                downloadQueue1.parentId = ""
                downloadQueue1.pName = ""
                downloadQueue1.pSubName = ""
                downloadQueue1.pReleaseDate = ""
                downloadQueue1.pImage = ""

                if (!TextUtils.isEmpty(fragment.similarSongs?.get(position)?.data?.misc?.movierights.toString())) downloadQueue1.planName =
                    fragment.similarSongs?.get(position)?.data?.misc?.movierights.toString()

                if (!TextUtils.isEmpty(fragment.similarSongs?.get(position)?.data?.misc?.favCount.toString())) downloadQueue1.f_fav_count =
                    fragment.similarSongs?.get(position)?.data?.misc?.favCount.toString()
                if (!TextUtils.isEmpty(fragment.similarSongs?.get(position)?.data?.misc?.playcount.toString())) downloadQueue1.f_playcount =
                    fragment.similarSongs?.get(position)?.data?.misc?.playcount.toString()

                downloadQueue1.pType = DetailPages.SIMILAR_SONG_LIST_ADAPTER.value
                downloadQueue1.contentType = ContentTypes.AUDIO.value
                // The source name comes from the fragment's sourceKey, so the app instance must
                // already exist.
                downloadQueue1.source = IxtaniaMusicApp.instance!!
                    .getSourceInfo(fragment.sourceKey.toString()).sourceName
                val queuedItem = AppDatabase.getDatabase()?.downloadQueueDao()
                    ?.getByContentId(fragment.similarSongs?.get(position)?.data?.id!!)
                val downloadedItem = AppDatabase
                    .getDatabase()
                    ?.downloadedAudioDao()
                    ?.getByContentId(fragment.similarSongs?.get(position)?.data?.id!!)
                // String?.equals treats a null receiver as unequal to a non-null id. So a missing
                // row in either table counts as not present, and the song is added only when
                // neither the queue nor the downloaded table has it.
                if (!queuedItem?.contentId.equals(fragment.similarSongs?.get(position)?.data?.id!!, false)
                        && !downloadedItem?.contentId.equals(fragment.similarSongs?.get(position)?.data?.id!!, false)
                ) {
                    // addToDownloadQueue is still called when the song was skipped, and in that
                    // case it receives an empty list.
                    mMediaList.add(downloadQueue1)
                }
                (fragment.requireActivity()as MainActivity).addToDownloadQueue(
                    mMediaList,
                    fragment,
                    null,
                    false,
                    true
                )
            }
        } else if (fragment.hasPlaybackAccess()) {
            // Play only happens when hasPlaybackAccess allows it; otherwise a tap does nothing
            // after selectedPosition is set.
            val mDownloadedAudio =
                AppDatabase.getDatabase()?.downloadedAudioDao()
                    ?.getByContentId(fragment.similarSongs?.get(position)?.data?.id!!)

            if (mDownloadedAudio != null && mDownloadedAudio.contentId.equals(
                    fragment.similarSongs?.get(position)?.data?.id!!,
                    false
                )
            ) {
                // The fields are assigned through safe calls, so any nested object that
                // PlayableContentModel leaves null makes that assignment silently do nothing.
                val model = PlayableContentModel()
                model.data?.head?.headData?.id = mDownloadedAudio.contentId!!
                model.data?.head?.headData?.misc?.url =
                    mDownloadedAudio.downloadedFilePath
                model.data?.head?.headData?.misc?.downloadLink?.drm?.url =
                    mDownloadedAudio.downloadUrl!!
                model.data?.head?.headData?.misc?.downloadLink?.drm?.token =
                    mDownloadedAudio.drmLicense
                model.data?.head?.headData?.misc?.sl?.lyric?.link =
                    mDownloadedAudio.lyricsUrl

                // The downloaded branch only sets playableContentListData and does not call
                // loadSong or playSong itself.
                fragment.playableContentListData = model
            } else {
                // For a song that is not downloaded, it loads by id and then plays with the title
                // and an empty third argument.
                fragment.loadSong(fragment.similarSongs?.get(position)?.data?.id!!)
                fragment.playSong(
                    fragment.similarSongs?.get(position)?.data?.id!!,
                    fragment.similarSongs?.get(position)?.data?.title!!,
                    ""
                )
            }
        }

    }
}
