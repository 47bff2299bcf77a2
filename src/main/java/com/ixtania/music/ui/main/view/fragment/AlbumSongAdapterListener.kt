/*
 * Routes taps on rows of the favourited songs list to one of three actions, chosen by the two
 * flags the adapter passes. A favourite tap toggles the song's favourite state. A download tap
 * runs a play-access check and, if it passes, queues the song unless it is already queued or
 * downloaded. A plain tap plays the song, from local storage when a downloaded copy exists and
 * otherwise by loading its details. Every path reads the song from the fragment's songList by
 * position, and the position is also kept in a static field on the fragment.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import android.widget.RelativeLayout
import app.download.db.DownloadQueueDao
import app.download.db.DownloadedAudioDao
import app.ui.adapter.FavoritedSongsAdapter
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ClickAction
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.DetailPages
import com.ixtania.music.data.model.DownloadPlayCheckModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.RestrictedDownload
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.checkPlayAccess
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.myplay.activity.R as ResourceIds

/**
 * Reaches the fragment's list, view, context and activity on every callback, so it only works
 * while the fragment is attached; requireContext and requireActivity throw otherwise.
 */
public class AlbumSongAdapterListener(private val fragment: FavoritedSongsDetailFragment) : FavoritedSongsAdapter.OnItemActionListener {
    /**
     * isFav wins over isDownload, and when both are false the tap is treated as play. The !!
     * operators throw a NullPointerException if songList, the row's data or the field being read
     * is null.
     */
    override fun onItemAction(position: Int, isFav: Boolean, isDownload: Boolean) {
        val selectedPosition = position
        // Stored before any branch, so the subscription check in the play path reads the same row
        // through this shared static field.
        FavoritedSongsDetailFragment.lastSelectedPosition = selectedPosition
        if (isFav) {
            if (fragment.canPerformAction()) {
                // Passes the constant 18, the fragment itself and the row's current favourite
                // flag.
                fragment.toggleFavorite(18, fragment, fragment.songList?.get(selectedPosition)?.data?.isFavorite!!)
            }
        } else {
            if (isDownload) {
                //Open popup to first check if user has subscription
                val downloadPlayCheckModel = DownloadPlayCheckModel()
                // The check model describes a single audio download of this song, with the plan
                // name taken from movierights and showSubscriptionPopup set.
                downloadPlayCheckModel.contentId = fragment.songList?.get(selectedPosition)?.data?.id!!
                downloadPlayCheckModel.contentTitle = fragment.songList?.get(selectedPosition)?.data?.title!!
                downloadPlayCheckModel.planName = "${fragment.songList?.get(selectedPosition)?.data?.misc?.movierights}"
                downloadPlayCheckModel.audio = true
                downloadPlayCheckModel.downloadAction = true
                downloadPlayCheckModel.showSubscriptionPopup = true
                downloadPlayCheckModel.clickAction = ClickAction.FOR_SINGLE_CONTENT
                // valueOf throws IllegalArgumentException when restricted_download does not
                // exactly match a RestrictedDownload constant name, and !! throws when it is null.
                downloadPlayCheckModel.restrictedDownload =
                    RestrictedDownload.valueOf(fragment.songList?.get(selectedPosition)?.data?.misc?.restricted_download!!
                    )
                val albumDetailroot = fragment.view?.findViewById<RelativeLayout>(ResourceIds.id.albumDetailroot)
                // Nothing is queued unless this check returns true; otherwise the handler ends
                // here.
                if (CommonUtils.checkPlayAccess(
                        fragment.requireContext(),
                        downloadPlayCheckModel,
                        fragment,
                        "drawer_restricted_download"
                    )
                ) {
                    val mDatabase: DownloadQueueDao?
                    val db: AppDatabase? = AppDatabase.getInstance()
                    mDatabase = db?.downloadQueueDao()
                    val downloadCheck: DownloadedAudioDao? = AppDatabase.getInstance()?.downloadedAudioDao()
                    // Looks the song up in both the pending download queue and the finished
                    // downloads table; either result is null when the database or the row is
                    // absent.
                    val item = mDatabase?.findByContentId(fragment.songList?.get(selectedPosition)?.data?.id!!)
                    val downloadItemCheck =
                        downloadCheck?.findByContentId(fragment.songList?.get(selectedPosition)?.data?.id!!)
                    val items: ArrayList<DownloadQueue> = ArrayList()
                    DownloadQueue()
                    // Each copied text field is set only when its value is non-empty, so the
                    // DownloadQueue default stays in place otherwise.
                    val downloadItem =DownloadQueue()
                    if (!TextUtils.isEmpty("${fragment.songList?.get(selectedPosition)?.data?.id}")) {
                        downloadItem.contentId = "${fragment.songList?.get(selectedPosition)?.data?.id}"
                    }
                    if (!TextUtils.isEmpty(fragment.songList?.get(selectedPosition)?.data?.title!!)) {
                        downloadItem.title = fragment.songList?.get(selectedPosition)?.data?.title!!
                    }
                    if (!TextUtils.isEmpty(fragment.songList?.get(selectedPosition)?.data?.subtitle!!)) {
                        downloadItem.subTitle = fragment.songList?.get(selectedPosition)?.data?.subtitle!!
                    }
                    if (!TextUtils.isEmpty(fragment.songList?.get(selectedPosition)?.data?.image!!)) {
                        downloadItem.image = fragment.songList?.get(selectedPosition)?.data?.image!!
                    }
                    if (!TextUtils.isEmpty("${fragment.songList?.get(selectedPosition)?.data?.misc?.movierights}")) {
                        downloadItem.planName =
                            "${fragment.songList?.get(selectedPosition)?.data?.misc?.movierights}"
                    }
                    if (!TextUtils.isEmpty("${fragment.songList?.get(selectedPosition)?.data?.misc?.favCount}")) {
                        downloadItem.f_fav_count =
                            "${fragment.songList?.get(selectedPosition)?.data?.misc?.favCount}"
                    }
                    if (!TextUtils.isEmpty("${fragment.songList?.get(selectedPosition)?.data?.misc?.playcount}")) {
                        downloadItem.f_playcount =
                            "${fragment.songList?.get(selectedPosition)?.data?.misc?.playcount}"
                    }
                    // The parent fields are set to empty strings, and the entry is tagged as audio
                    // from the favourite detail page with source "favourite".
                    downloadItem.parentId = ""
                    downloadItem.pName = ""
                    downloadItem.pSubName = ""
                    downloadItem.pImage = ""
                    downloadItem.pReleaseDate = ""
                    downloadItem.pType = DetailPages.FAVORITE_DETAIL_PAGE.value
                    downloadItem.contentType = ContentTypes.AUDIO.value
                    downloadItem.source = "favourite"

                    // The entry is added only if its id matches neither the queued nor the
                    // downloaded record; a null record compares unequal, so a song found in
                    // neither table is added. addToDownloadQueue is still called when the list
                    // stays empty, flagged as a favourites download and not a single item.
                    if (item?.contentId.equals(fragment.songList?.get(selectedPosition)?.data?.id!!).not() && downloadItemCheck?.contentId.equals(fragment.songList?.get(selectedPosition)?.data?.id!!).not()) {
                        items.add(downloadItem)
                    }


                    (fragment.requireActivity() as MainActivity).addToDownloadQueue(
                        list = items,
                        addToLibraryListner = fragment,
                        discoveryItem = null,singleItem = false,isFavDownload = true,
                    )
                }
            } else if (fragment.canPerformAction()) {
                // Unsubscribed users may play only songs whose movierights text contains AMOD; for
                // any other song, notifications are cleared and the tap ends without playback. The
                // row is read through lastSelectedPosition, which was just set to this position.
                if (!CommonUtils.isUserSubscribed()) {
                    if ("${fragment.songList?.get(FavoritedSongsDetailFragment.lastSelectedPosition)?.data?.misc?.movierights}".contains("AMOD").not()) {
                        CommonUtils.clearNotifications(fragment.requireContext())
                        return
                    }
                }
                val contentId = fragment.songList?.get(selectedPosition)?.data?.id
                var isDownloadedContent = false
                val mDatabase: DownloadedAudioDao?
                val db: AppDatabase? = AppDatabase.getInstance()
                mDatabase = db?.downloadedAudioDao()
                // A downloaded record with the same id means the song is played from local storage
                // and not fetched.
                val item = mDatabase?.findByContentId(contentId!!)
                item?.let {
                    if (it.contentId.equals(contentId)) {
                        isDownloadedContent = true
                    }
                }

                if (isDownloadedContent) {
                    // Builds a minimal playable model from the stored download: the local file
                    // path as the URL, plus the DRM download URL, license token and lyrics link.
                    // The !! on downloadUrl throws if the stored record has none.
                    val playableContent = PlayableContentModel()
                    playableContent.data?.head?.headData?.id = item?.contentId!!
                    playableContent.data?.head?.headData?.misc?.url = item?.downloadedFilePath
                    playableContent.data?.head?.headData?.misc?.downloadLink?.drm?.url =
                        item?.downloadUrl!!
                    playableContent.data?.head?.headData?.misc?.downloadLink?.drm?.token =
                        item?.drmLicense
                    playableContent.data?.head?.headData?.misc?.sl?.lyric?.link =
                        item?.lyricsUrl
                    fragment.setPlayableContentListData(data = playableContent)
                } else {
                    // Not downloaded: the fragment loads the song details by id, and the selection
                    // is recorded with its title under the label "Favorite Song".
                    fragment.loadSongDetail(contentId!!)
                    fragment.trackSongSelection(contentId!!, fragment.songList?.get(selectedPosition)?.data?.title!!, "Favorite Song")
                }
            }

        }

    }
}
