/*
 * Sets up the playlist detail screen once its songs are loaded. It builds the song adapter, swaps
 * the shimmer placeholder for the scrolling list, optionally starts play-all, refreshes the songs
 * and then, after a pause, splices ad rows into the same song list. invokeSuspend runs these steps
 * in a fixed order. The nested listener turns a tap on a row into a favourite toggle, a download
 * request or playback. All pieces share state through the fragment passed in (its song list,
 * adapter, arguments and sourceKey) and through static fields on PlaylistDetailFragmentDynamic. Ad
 * rows go into fragment.playlistSongList, the list handed to the adapter, so the adapter is
 * notified at the end on the main dispatcher, and only while the fragment is still attached.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.PlaylistSongAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ClickAction
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.DetailPages
import com.ixtania.music.data.model.DownloadPlayCheckModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.RestrictedDownload
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.myplay.activity.R
import com.moengage.core.internal.security.pl.TPOXELT
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Holds no state besides the fragment, so each call to invokeSuspend reads the fragment's current
 * fields.
 */
class SetPlayListSongAdapterCoroutine(private val fragment: PlaylistDetailFragmentDynamic) {
    /**
     * The view calls up to the withContext switch run on the caller's dispatcher, which must be
     * the main thread because Android views are touched there. The async job is awaited at once,
     * so the refresh finishes, or its exception is rethrown here, before the ad step starts.
     */
    suspend fun invokeSuspend(scope: CoroutineScope) {
        // Returning early stops requireContext and requireArguments below from throwing when the
        // fragment was detached before this coroutine ran.
        if (!fragment.isAdded || fragment.context == null) {
            return
        }

        // The adapter is stored on the fragment so later steps, including
        // NotifyAdapterChangedCoroutine, can reach it; the playlistSongList passed in here is
        // later extended with ad rows.
        fragment.playlistSongAdapter = PlaylistSongAdapter(
            fragment.requireContext(),
            fragment.playlistSongList,
            PlaylistSongClickListener(fragment)
        )

        // The shimmer animation is stopped before its layout is hidden, and the scroll view
        // holding the list is revealed.
        fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)!!.stopShimmer()
        fragment.requireView().findViewById<NestedScrollView>(com.appsflyer.R.id.scrollView)!!.visibility = View.VISIBLE
        fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.visibility = View.GONE

        fragment.requireView().findViewById<RecyclerView>(R.id.rvPlaylist)!!.adapter = fragment.playlistSongAdapter

        // Auto-play is opt-in: only an isPlay argument equal to 1 triggers it, and a missing key
        // leaves the default 0.
        var isAutoPlay = 0;
        if (fragment.requireArguments().containsKey("isPlay"))
        {
            isAutoPlay = fragment.requireArguments().getInt("isPlay")
        }
        CommonUtils.logDebugMessage(fragment.TAG, "setPlayListSongAdapter: auto play$isAutoPlay")
        if(isAutoPlay == 1)
        {
            // performClick runs the play-all button's own click listener synchronously, so
            // playback starts on the same path as a user tap; the adapter is already attached by
            // now. The safe call makes a missing button a no-op.
            fragment.requireView().findViewById<LinearLayoutCompat>(R.id.llPlayAll)?.performClick()
        }

        CommonUtils.logDebugMessage(
            "isCurrentContentPlayingFromThis",
            "isCurrentContentPlayingFromThis-0"
        )
        // async followed at once by await runs the refresh as a child of the given scope but makes
        // this method wait for it, so the steps stay sequential.
        val deferredJobOne = scope.async {
            RefreshPlaylistSongsCoroutine(fragment).invokeSuspend()
        }
        deferredJobOne.await()
        CommonUtils.logDebugMessage(
            "isCurrentContentPlayingFromThis",
            "isCurrentContentPlayingFromThis-100"
        )


        // This method returns only after InsertAdsCoroutine has finished its 3-second delay, the
        // ad insertion and the adapter notification.
        withContext(Dispatchers.Main) {
            InsertAdsCoroutine(
                fragment
            ).invokeSuspend()
        }

    }

    /**
     * Receives row taps from the adapter. Every branch reads fragment.playlistSongList at the
     * tapped position, and each !! throws if that row or the needed field is null.
     */
    private class PlaylistSongClickListener(private val fragment: PlaylistDetailFragmentDynamic) :
        PlaylistSongAdapter.PlaylistSongAdapterListener {
        override fun onItemClick(position: Int, isFavorite: Boolean, isDownload: Boolean) {
            // Stored statically before any branch runs, so it is set even when the action is then
            // refused.
            PlaylistDetailFragmentDynamic.selectedSongPosition = position
            if (isFavorite) {
                if (fragment.isActionAllowed()) {
                    PlaylistDetailFragmentDynamic.selectedSongRow = fragment.playlistSongList?.get(position)
                    // The row's current favourite flag is passed to updateFavoriteStatus together
                    // with the code 11 and the fragment.
                    val favAction: Boolean =
                        fragment.playlistSongList?.get(position)?.data?.isFavorite!!
                    fragment.updateFavoriteStatus(11, fragment, favAction)
                }
            } else if (isDownload) {
                // Describes the requested download for the subscription check: a single audio
                // item, with the row's movierights as the plan name and the subscription popup
                // allowed.
                val downloadPlayCheckModel = DownloadPlayCheckModel()
                downloadPlayCheckModel.contentId =
                    fragment.playlistSongList?.get(position)?.data?.id!!
                downloadPlayCheckModel.contentTitle =
                    fragment.playlistSongList?.get(position)?.data?.title!!
                downloadPlayCheckModel.planName =
                    fragment.playlistSongList?.get(position)?.data?.misc?.movierights.toString()
                downloadPlayCheckModel.isAudio = true
                downloadPlayCheckModel.downloadAction = true
                downloadPlayCheckModel.isShowSubscriptionPopup = true
                downloadPlayCheckModel.clickAction = ClickAction.FOR_SINGLE_CONTENT
                downloadPlayCheckModel.restrictedDownload =
                    RestrictedDownload.valueOf(
                        fragment.playlistSongList?.get(position)?.data?.misc?.restricted_download!!
                    )
                // The queue entry is built only when this check returns true; otherwise the tap
                // ends here.
                if (CommonUtils.checkSubscriptionDefault(
                        fragment.requireContext(),
                        downloadPlayCheckModel,
                        fragment,
                        "drawer_restricted_download"
                    )
                ) {
                    val queuesList: ArrayList<DownloadQueue> = ArrayList()
                    val downloadQueueTemp1 = DownloadQueue()
                    // Each field is copied only when non-empty. For id, movierights and the two
                    // counts the value goes through toString, and a null becomes the text "null",
                    // which is not empty, so those fields are always set; for example, a null id
                    // gives contentId "null".
                    if (!TextUtils.isEmpty(
                            fragment.playlistSongList?.get(position)?.data?.id.toString()
                        )
                    ) {
                        downloadQueueTemp1.contentId =
                            fragment.playlistSongList?.get(position)?.data?.id.toString()
                    }
                    if (!TextUtils.isEmpty(
                            fragment.playlistSongList?.get(position)?.data?.title!!
                        )
                    ) {
                        downloadQueueTemp1.title =
                            fragment.playlistSongList?.get(position)?.data?.title!!
                    }
                    if (!TextUtils.isEmpty(
                            fragment.playlistSongList?.get(position)?.data?.subtitle
                        )
                    ) {
                        downloadQueueTemp1.subTitle =
                            fragment.playlistSongList?.get(position)?.data?.subtitle!!
                    }
                    if (!TextUtils.isEmpty(
                            fragment.playlistSongList?.get(position)?.data?.image
                        )
                    ) {
                        downloadQueueTemp1.image =
                            fragment.playlistSongList?.get(position)?.data?.image!!
                    }
                    // Parent fields come from the static currentPlaylistModel. The !! on id and
                    // title throw a NullPointerException from this click handler if the playlist
                    // head is not loaded, while a missing subtitle, release date or image is
                    // skipped.
                    if (!TextUtils.isEmpty(PlaylistDetailFragmentDynamic.currentPlaylistModel?.data?.head?.data?.id!!)) {
                        downloadQueueTemp1.parentId =
                            PlaylistDetailFragmentDynamic.currentPlaylistModel?.data?.head?.data?.id!!
                    }
                    if (!TextUtils.isEmpty(
                            PlaylistDetailFragmentDynamic.currentPlaylistModel?.data?.head?.data?.title!!
                        )
                    ) {
                        downloadQueueTemp1.pName =
                            PlaylistDetailFragmentDynamic.currentPlaylistModel?.data?.head?.data?.title
                    }
                    if (!TextUtils.isEmpty(
                            PlaylistDetailFragmentDynamic.currentPlaylistModel?.data?.head?.data?.subtitle
                        )
                    ) {
                        downloadQueueTemp1.pSubName =
                            PlaylistDetailFragmentDynamic.currentPlaylistModel?.data?.head?.data?.subtitle
                    }
                    if (!TextUtils.isEmpty(
                            PlaylistDetailFragmentDynamic.currentPlaylistModel?.data?.head?.data?.releasedate
                        )
                    ) {
                        downloadQueueTemp1.pReleaseDate =
                            PlaylistDetailFragmentDynamic.currentPlaylistModel?.data?.head?.data?.releasedate
                    }
                    if (!TextUtils.isEmpty(
                            PlaylistDetailFragmentDynamic.currentPlaylistModel?.data?.head?.data?.image
                        )
                    ) {
                        downloadQueueTemp1.pImage =
                            PlaylistDetailFragmentDynamic.currentPlaylistModel?.data?.head?.data?.image
                    }
                    if (!TextUtils.isEmpty(
                            fragment.playlistSongList?.get(position)?.data?.misc?.movierights.toString()
                        )
                    ) {
                        downloadQueueTemp1.planName =
                            fragment.playlistSongList?.get(position)?.data?.misc?.movierights.toString()
                    }
                    if (!TextUtils.isEmpty(
                            fragment.playlistSongList?.get(position)?.data?.misc?.f_FavCount.toString()
                        )
                    ) {
                        downloadQueueTemp1.f_fav_count =
                            fragment.playlistSongList?.get(position)?.data?.misc?.f_FavCount.toString()
                    }
                    if (!TextUtils.isEmpty(
                            fragment.playlistSongList?.get(position)?.data?.misc?.f_playcount.toString()
                        )
                    ) {
                        downloadQueueTemp1.f_playcount =
                            fragment.playlistSongList?.get(position)?.data?.misc?.f_playcount.toString()
                    }
                    // Page type, content type and source are set without checks; the source name
                    // is looked up from the fragment's sourceKey.
                    downloadQueueTemp1.pType =
                        DetailPages.PLAYLIST_DETAIL_PAGE.value
                    downloadQueueTemp1.contentType =
                        ContentTypes.AUDIO.value
                    downloadQueueTemp1.source =
                        IxtaniaMusicApp.instance!!.getSourceDetails(fragment.sourceKey.toString()).sourceName
                    // The two lookups by content id prevent duplicates: the row is queued only
                    // when it is neither waiting in the download queue table nor already
                    // downloaded. A null lookup result makes the nullable equals return false,
                    // which counts as not found.
                    val audio = AppDatabase.getInstance()?.downloadQueueDao()?.findByContentId(
                        fragment.playlistSongList?.get(position)?.data?.id!!
                    )
                    val song = AppDatabase.getInstance()?.downloadedAudioDao()
                        ?.findByContentId(fragment.playlistSongList?.get(position)?.data?.id!!)
                    if (!audio?.contentId.equals(
                            fragment.playlistSongList?.get(position)?.data?.id!!, false
                        ) && !song?.contentId.equals(
                            fragment.playlistSongList?.get(position)?.data?.id!!, false
                        )
                    ) {
                        // addToDownloadQueue below is called whether or not this entry was added,
                        // so tapping download on a song already queued or downloaded passes an
                        // empty list.
                        queuesList.add(downloadQueueTemp1)
                    }
                    (fragment.requireActivity() as MainActivity).addToDownloadQueue(
                        queuesList,
                        fragment,
                        null,
                        false,
                        true
                    )
                }
            } else if (fragment.isActionAllowed()) {
                // A song that is already downloaded plays from local storage: a
                // PlayableContentModel is filled with the file path, DRM url and token and lyrics
                // link, handed to setPlayableContentListData, and the streaming path is skipped.
                val downloadItem =
                    AppDatabase.getInstance()?.downloadedAudioDao()?.findByContentId(
                        fragment.playlistSongList?.get(position)?.data?.id!!
                    )
                if (downloadItem != null && downloadItem.contentId.equals(
                        fragment.playlistSongList?.get(position)?.data?.id!!, false
                    )
                ) {
                    // The safe calls skip any assignment whose parent object is null in the newly
                    // built model; downloadUrl!! throws if the downloaded row has no url.
                    val playableContentModel = com.ixtania.music.data.model.PlayableContentModel()
                    playableContentModel.data?.head?.headData?.id = downloadItem.contentId!!
                    playableContentModel.data?.head?.headData?.misc?.url =
                        downloadItem.downloadedFilePath
                    playableContentModel.data?.head?.headData?.misc?.downloadLink?.drm?.url =
                        downloadItem.downloadUrl!!
                    playableContentModel.data?.head?.headData?.misc?.downloadLink?.drm?.token =
                        downloadItem.drmLicense
                    playableContentModel.data?.head?.headData?.misc?.sl?.lyric?.link =
                        downloadItem.lyricsUrl
                    fragment.setPlayableContentListData(
                        playableContentModel
                    )
                    return
                }
                // For non-premium users, a row whose movierights CommonUtils.hasItems accepts is
                // not played: notifications are cleared and the tap ends.
                if (!CommonUtils.isPremiumUser()) {
                    val plan =
                        fragment.playlistSongList?.get(position)?.data?.misc?.movierights
                    if (plan != null && CommonUtils.hasItems(plan)) {
                        CommonUtils.clearNotifications(fragment.requireContext())
                        return
                    }
                }

                // Streams the song by id through the fragment; the play event is tracked
                // afterwards.
                fragment.playSongById(
                    fragment.playlistSongList?.get(position)?.data?.id!!
                )

                // The try block keeps any tracking failure from reaching the click handler,
                // including a NullPointerException from the !! on a missing title or
                // playlistResponse head; playback has already been requested by then.
                try {
                    fragment.trackSongPlayEvent(
                        fragment.playlistSongList?.get(position)?.data?.id!!,
                        fragment.playlistSongList?.get(position)?.data?.title!!,
                        fragment.playlistResponse?.data?.head?.data?.title!!
                    )
                } catch (_: Exception) {
                }
            }

        }


        /**
         * Selection and long presses are ignored on this screen.
         */
        override fun onViewHolderSelected(viewHolder: RecyclerView.ViewHolder) {

        }

        override fun onItemLongClick(position: Int, contentId: String) {}
    }

    /**
     * invokeSuspend does not suspend: it runs refreshPlaylistSongs on the current list on the
     * thread of the coroutine that calls it.
     */
    private class RefreshPlaylistSongsCoroutine(private val fragment: PlaylistDetailFragmentDynamic) {
        fun invokeSuspend() {
            fragment.refreshPlaylistSongs(
                fragment.playlistSongList
            )
        }
    }

    /**
     * Splices ad rows into fragment.playlistSongList in place after a pause, then notifies the
     * adapter.
     */
    private class InsertAdsCoroutine(private val fragment: PlaylistDetailFragmentDynamic) {
        suspend fun invokeSuspend() {
            // Waits three seconds before ads are inserted. This runs on the main dispatcher and delay
            // suspends without blocking, so only this coroutine is held up while the song list is
            // already shown.
            delay(3000)
            CommonUtils.logDebugMessage(
                "isCurrentContentPlayingFromThis",
                "isCurrentContentPlayingFromThis-101"
            )
            // Ads are added only when the list has songs, the network is available and the cached
            // ads config enables display on the playlist detail page; each setting is read from
            // the cache separately.
            if (fragment.playlistSongList != null && fragment.playlistSongList!!.isNotEmpty()) {
                if (CommonUtils.isNetworkAvailable()) {
                    if (CommonUtils.getAdsConfigFromCache().playlistDetailsPage.displayAd) {
                        // The first ad follows firstAdPositionAfterRows songs and later ads follow
                        // every repeatFrequencyAfterRows songs. Both are used as divisors once a
                        // row has been counted, so they must be positive. isFrequency equal to 1
                        // marks that the first gap is still in use.
                        var firstAdPositionAfterRows =
                            CommonUtils.getAdsConfigFromCache().playlistDetailsPage.firstAdPositionAfterRows
                        var position = 0
                        var isFrequency = 1
                        var adId = 0
                        var repeatFrequencyAfterRows =
                            CommonUtils.getAdsConfigFromCache().playlistDetailsPage.repeatFrequencyAfterRows
                        val listAdge = arrayListOf(
                            "/000000000/AD_UNIT_ID_1", "/000000000/AD_UNIT_ID_2", "/000000000/AD_UNIT_ID_3",
                            "/000000000/AD_UNIT_ID_4", "/000000000/AD_UNIT_ID_5"
                        )
                        val adgeSize = listAdge.size
                        // The iterator's add places a row before the next song and leaves next()
                        // unaffected, so position counts only songs. Example with first gap 3,
                        // repeat 5 and ten songs: at position 3 the gap switches to 5 and an ad
                        // goes after song 3; position restarts, and the next ad goes after song 8.
                        // The check runs only while a song remains, so no ad is added after the
                        // last song.
                        val listIterator = fragment.playlistSongList!!.listIterator()
                        while (listIterator.hasNext()) {
                            if (position > 0 && position % firstAdPositionAfterRows == 0) {
                                if (isFrequency == 1) {
                                    isFrequency = 0
                                    position = 0
                                    firstAdPositionAfterRows = repeatFrequencyAfterRows
                                }
                                val dummyBodyRow =
                                    PlaylistModel.Data.Body.Row()
                                // item type of an ad row
                                dummyBodyRow.itype = 1011
                                // Ad unit ids rotate through listAdge. With five ids, the first
                                // five ads use indices 0 to 4; the sixth uses index 0 and sets
                                // adId to 1, so the seventh uses index 1.
                                if (adgeSize > adId) {
                                    dummyBodyRow.adUnitId = listAdge[adId]
                                    adId++
                                } else {
                                    adId = 1
                                    dummyBodyRow.adUnitId = listAdge[0]
                                }
                                listIterator.add(dummyBodyRow)

                            }
                            listIterator.next()

                            position++
                        }
                    }
                }
            }

            CommonUtils.logDebugMessage(
                "isCurrentContentPlayingFromThis",
                "isCurrentContentPlayingFromThis-104"
            )
            // The list is changed on the main thread, and the adapter has to be notified on the
            // main thread too. The notifier also checks again that the fragment is still attached,
            // because it may have gone during the delay.
            withContext(Dispatchers.Main) {
                NotifyAdapterChangedCoroutine(
                    fragment
                ).invokeSuspend()
            }
        }

        /**
         * invokeSuspend is a plain function and is called inside withContext(Dispatchers.Main) by
         * InsertAdsCoroutine.
         */
        class NotifyAdapterChangedCoroutine(private val fragment: PlaylistDetailFragmentDynamic) {
            fun invokeSuspend() {
                CommonUtils.logDebugMessage(
                    TPOXELT.NUDjttUJuQKObP,
                    "isCurrentContentPlayingFromThis-105"
                )
                // Besides attachment, the adapter must exist. notifyDataSetChanged reports the
                // whole list as changed because each inserted ad row shifts every later position.
                if (fragment.isAdded && fragment.context != null && fragment.playlistSongAdapter != null) {
                    CommonUtils.logDebugMessage(
                        TPOXELT.NUDjttUJuQKObP,
                        "isCurrentContentPlayingFromThis-106"
                    )
                    fragment.playlistSongAdapter?.notifyDataSetChanged()
                }
            }
        }

    }

}
