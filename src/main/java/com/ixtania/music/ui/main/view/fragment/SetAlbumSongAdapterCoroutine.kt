/*
 * Builds the song list of an album detail page and reacts to taps on its rows, then marks the
 * playing song, mixes native ad rows into the list and may start playing the whole album. run
 * opens a coroutine scope and hands it to invokeSuspend. invokeSuspend launches the adapter setup
 * on the fragment's uiScope without waiting for it, awaits updatePlayingStatus, waits three
 * seconds on Main, inserts ads and then notifies the adapter. All state lives on the fragment: the
 * adapter reads albumSongList, and the ad step grows that list in place, while albumSongAdapter
 * may still be null when the notify step runs. Row taps take one of three paths: favourite,
 * download or play.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.PlaylistRowAdapter
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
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
import com.ixtania.music.utils.CommonUtils.hasItems
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds only the fragment it works on. Every list, model, scope and view it touches is read from
 * that fragment at the moment of use, so changes made to the fragment between steps are seen.
 */
class SetAlbumSongAdapterCoroutine(private val fragment: AlbumDetailFragment) {

    /** [invokeSuspend] in a scope of its own, as the album's data step (AlbumDetailDataLoad) runs it. */
    suspend fun run() = kotlinx.coroutines.coroutineScope { invokeSuspend(this) }

    /**
     * Takes the caller's scope so the async playing-status step becomes its child. It suspends
     * until that step, the three-second wait, the ad insertion and the final notify have finished,
     * but it does not wait for the launched adapter setup.
     */
    suspend fun invokeSuspend(scope: CoroutineScope) {

        // Skips building the adapter when the fragment is detached or has no context, since
        // requireContext and requireView below would throw. The playing-status and ad steps after
        // this block still run in that case.
        if (fragment.isAdded && fragment.context != null) {

            // launch returns at once, so the code after this block can reach the ad loop and the
            // notify step before albumSongAdapter is assigned.
            fragment.uiScope.launch {
                fragment.albumSongAdapter = PlaylistRowAdapter(
                    fragment.requireContext(),
                    fragment.albumSongList,
                    object : PlaylistRowAdapter.SongItemListener {
                        // Called by the adapter for a tapped row. The favourite flag is checked
                        // before the download flag, and a tap with neither flag plays the song if
                        // the fragment allows actions.
                        override fun onItemAction(
                            position: Int,
                            isFavoriteClick: Boolean,
                            isDownloadClick: Boolean
                        ) {
                            // Stored in the fragment's companion fields before any branch runs, so
                            // they hold the last tapped row even when the branch does nothing
                            // further. get(position) throws if position is outside the list.
                            AlbumDetailFragment.selectedSong = fragment.albumSongList?.get(position)
                            AlbumDetailFragment.selectedSongPosition = position

                            if (isFavoriteClick) {
                                // toggleFavorite gets the song's current favourite flag, and the
                                // !! throws if the row has no data or no flag.
                                if (fragment.isActionAllowed()) {
                                    fragment.toggleFavorite(
                                        12,
                                        fragment,
                                        fragment.albumSongList?.get(position)?.data?.isFavorite!!
                                    )
                                }
                            } else
                                if (isDownloadClick) {
                                    // Model for the subscription check, marked as an audio
                                    // download of a single item with the subscription popup
                                    // allowed.
                                    var downloadPlayCheckModel = DownloadPlayCheckModel()

                                    downloadPlayCheckModel.contentId =
                                        fragment.albumSongList?.get(position)?.data?.id!!

                                    downloadPlayCheckModel.contentTitle =
                                        fragment.albumSongList?.get(position)?.data?.title!!

                                    downloadPlayCheckModel.planName =
                                        fragment.albumSongList?.get(position)?.data?.misc?.movierights.toString()
                                    downloadPlayCheckModel.audio = true
                                    downloadPlayCheckModel.downloadAction = true
                                    downloadPlayCheckModel.showSubscriptionPopup = true
                                    downloadPlayCheckModel.clickAction =
                                        ClickAction.FOR_SINGLE_CONTENT
                                    // valueOf needs the text to match an enum constant name
                                    // exactly and throws IllegalArgumentException otherwise. The
                                    // !! throws when the row carries no restricted_download value.
                                    downloadPlayCheckModel.restrictedDownload =
                                        RestrictedDownload.valueOf(
                                            fragment.albumSongList?.get(position)?.data?.misc?.restricted_download!!
                                        )

                                    val context = fragment.requireContext()
                                    val albumDetailRoot =
                                        fragment.view?.findViewById<RelativeLayout>(R.id.albumDetailroot)
                                    // A queue entry is built only when this check returns true,
                                    // keyed by "drawer_downloads_exhausted". Otherwise the tap
                                    // does nothing more here.
                                    if (CommonUtils.checkSubscriptionDefault(
                                            context,
                                            downloadPlayCheckModel,
                                            fragment,
                                            "drawer_downloads_exhausted"
                                        )
                                    ) {
                                        val downloadQueues = ArrayList<DownloadQueue>()
                                        var downloadContent1: DownloadQueue? = DownloadQueue()

                                        var downloadQueue = DownloadQueue()

                                        // Each field of the queue entry is copied only when it is
                                        // non-empty. The song fields come from the tapped row, and
                                        // the parent (p*) fields come from the header of the album
                                        // this page shows.
                                        if (!TextUtils.isEmpty(fragment.albumSongList?.get(position)?.data?.id.toString()))
                                            downloadQueue.contentId =
                                                fragment.albumSongList?.get(position)?.data?.id.toString()
                                        if (!TextUtils.isEmpty(fragment.albumSongList?.get(position)?.data?.title!!))
                                            downloadQueue.title =
                                                fragment.albumSongList?.get(position)?.data?.title!!
                                        if (!TextUtils.isEmpty(fragment.albumSongList?.get(position)?.data?.subtitle))
                                            downloadQueue.subTitle =
                                                fragment.albumSongList?.get(position)?.data?.subtitle!!
                                        if (!TextUtils.isEmpty(fragment.albumSongList?.get(position)?.data?.image))
                                            downloadQueue.image =
                                                fragment.albumSongList?.get(position)?.data?.image!!

                                        // The !! on the album header id and title throw when
                                        // albumModel lacks them, so a download needs those two
                                        // header fields even though subtitle, release date and
                                        // image are optional.
                                        if (!TextUtils.isEmpty(fragment.albumModel?.data?.head?.data?.id!!))
                                            downloadQueue.parentId =
                                                fragment.albumModel?.data?.head?.data?.id!!
                                        if (!TextUtils.isEmpty(fragment.albumModel?.data?.head?.data?.title!!))
                                            downloadQueue.pName =
                                                fragment.albumModel?.data?.head?.data?.title
                                        if (!TextUtils.isEmpty(fragment.albumModel?.data?.head?.data?.subtitle))
                                            downloadQueue.pSubName =
                                                fragment.albumModel?.data?.head?.data?.subtitle
                                        if (!TextUtils.isEmpty(fragment.albumModel?.data?.head?.data?.releasedate))
                                            downloadQueue.pReleaseDate =
                                                fragment.albumModel?.data?.head?.data?.releasedate
                                        if (!TextUtils.isEmpty(fragment.albumModel?.data?.head?.data?.image))
                                            downloadQueue.pImage =
                                                fragment.albumModel?.data?.head?.data?.image

                                        if (!TextUtils.isEmpty(
                                                fragment.albumSongList?.get(
                                                    position
                                                )?.data?.misc?.movierights.toString()
                                            )
                                        )
                                            downloadQueue.planName =
                                                fragment.albumSongList?.get(position)?.data?.misc?.movierights.toString()
                                        if (!TextUtils.isEmpty(
                                                fragment.albumSongList?.get(
                                                    position
                                                )?.data?.misc?.f_FavCount.toString()
                                            )
                                        )
                                            downloadQueue.f_fav_count =
                                                fragment.albumSongList?.get(position)?.data?.misc?.f_FavCount.toString()
                                        if (!TextUtils.isEmpty(
                                                fragment.albumSongList?.get(
                                                    position
                                                )?.data?.misc?.f_playcount.toString()
                                            )
                                        )
                                            downloadQueue.f_playcount =
                                                fragment.albumSongList?.get(position)?.data?.misc?.f_playcount.toString()

                                        // These fields are set without checks. The parent type is
                                        // the album detail page, the content type is audio, and
                                        // source is looked up in the app's source data by the
                                        // fragment's sourceKey text.
                                        downloadQueue.pType =
                                            DetailPages.ALBUM_DETAIL_PAGE.value
                                        downloadQueue.contentType =
                                            ContentTypes.AUDIO.value
                                        downloadQueue.source =
                                            IxtaniaMusicApp.instance!!.getSourceData(fragment.sourceKey.toString()).sourceName

                                        // Two lookups by song id: one in the pending download
                                        // queue table and one in the finished downloads table.
                                        var isDownloaded =
                                            AppDatabase.getInstance()?.downloadQueueDao()
                                                ?.findByContentId(fragment.albumSongList?.get(position)?.data?.id!!)
                                        var isItemDownloaded =
                                            AppDatabase.getInstance()?.downloadedAudioDao()
                                                ?.findByContentId(fragment.albumSongList?.get(position)?.data?.id!!)
                                        // The entry is added only when neither lookup returned a
                                        // row with the same id. For example, a song already
                                        // waiting in the queue leaves downloadQueues empty, and
                                        // addToDownloadQueue is still called with that empty list.
                                        if (!isDownloaded?.contentId.equals(fragment.albumSongList?.get(position)?.data?.id!!)) {
                                            if (!isItemDownloaded?.contentId.equals(fragment.albumSongList?.get(position)?.data?.id!!)) {
                                                downloadQueues.add(downloadQueue)
                                            }
                                        }

                                        (fragment.requireActivity() as MainActivity).addToDownloadQueue(
                                            downloadQueues,
                                            fragment,
                                            null,
                                            false,
                                            true
                                        )
                                    }
                                } else if (fragment.isActionAllowed()) {

                                // A non-premium user who taps a song whose movierights reports
                                // items gets no playback. Notifications are cleared, and return
                                // leaves onItemAction.
                                if (!CommonUtils.isPremiumUser()) {
                                    if (fragment.albumSongList?.get(position)?.data?.misc?.movierights?.hasItems() == true) {
                                        CommonUtils.clearNotifications(fragment.requireContext())
                                        return
                                    }
                                }

                                // A finished download with the same id is played from its local
                                // file, and any other song is streamed by id.
                                var item =
                                    AppDatabase.getInstance()?.downloadedAudioDao()
                                        ?.findByContentId(fragment.albumSongList?.get(position)?.data?.id!!)
                                if (item != null && item.contentId.equals(
                                        fragment.albumSongList?.get(position)?.data?.id!!
                                    )
                                ) {
                                    // Each assignment below goes through safe calls, so it takes
                                    // effect only if the new model already holds data, head,
                                    // headData and misc objects. The !! on downloadUrl and
                                    // drmLicense throw if the stored row lacks them.
                                    var playableContentModel = PlayableContentModel()
                                    playableContentModel.data?.head?.headData?.id = item.contentId!!
                                    playableContentModel.data?.head?.headData?.misc?.url =
                                        item.downloadedFilePath
                                    playableContentModel.data?.head?.headData?.misc?.downloadLink?.drm?.url =
                                        item.downloadUrl!!
                                    playableContentModel.data?.head?.headData?.misc?.downloadLink?.drm?.token =
                                        item.drmLicense!!
                                    playableContentModel.data?.head?.headData?.misc?.sl?.lyric?.link =
                                        item.lyricsUrl
                                    // Playback of the downloaded file runs on the fragment's
                                    // playScope, so the tap handler returns before playback
                                    // starts.
                                    fragment.playScope.launch {
                                        fragment.playDownloadedContent(
                                            playableContentModel,
                                            fragment
                                        )
                                    }
                                } else {
                                    // The album title here comes from albumDetailModel, while the
                                    // download path reads albumModel. setPlayingSongInfo runs
                                    // before playSong.
                                    fragment.setPlayingSongInfo(
                                        fragment.albumSongList?.get(position)?.data?.id!!,
                                        fragment.albumSongList?.get(position)?.data?.title!!,
                                        fragment.albumDetailModel?.data?.head?.data?.title!!
                                    )
                                    fragment.playSong(fragment.albumSongList?.get(position)?.data?.id!!)
                                }
                            }

                        }
                    })
                // Once the adapter exists, the loading shimmer is stopped and hidden, the scroll
                // view is shown and the list gets the adapter. requireView throws if the view is
                // gone by the time this launched block runs.
                fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)
                    .stopShimmer()
                fragment.requireView().findViewById<NestedScrollView>(com.appsflyer.R.id.scrollView).visibility =
                    View.VISIBLE
                fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.visibility =
                    View.GONE
                fragment.requireView().findViewById<RecyclerView>(R.id.rvAlbumlist)?.adapter =
                    fragment.albumSongAdapter
            }

        }
        CommonUtils.logDebugMessage(
            "isCurrentContentPlayingFromThis",
            "isCurrentContentPlayingFromThis-0"
        )
        // async followed at once by await runs updatePlayingStatus as a child of the caller's
        // scope and waits for it, so the ad step always sees the list after its playing status is
        // set.
        val aSearchModelListLazy = scope.async {
            fragment.updatePlayingStatus(fragment.albumSongList)
        }

        aSearchModelListLazy.await()
        CommonUtils.logDebugMessage(
            "isCurrentContentPlayingFromThis",
            "isCurrentContentPlayingFromThis-100"
        )
        // The delay and the ad insertion run on the main thread, where the adapter reads the
        // list. The adapter is told about the changed list only afterwards, on Main.
        withContext(Dispatchers.Main) {
            // delay suspends the coroutine without blocking the main thread, so the page stays
            // responsive during the three seconds.
            delay(3000L)
            CommonUtils.logDebugMessage(
                "isCurrentContentPlayingFromThis",
                "isCurrentContentPlayingFromThis-101"
            )

            if (fragment.albumSongList != null && fragment.albumSongList!!.isNotEmpty()) {
                if (CommonUtils.isNetworkAvailable() && CommonUtils.getAdsConfigFromCache().playlistDetailsPage.displayAd
                ) {
                    // Insert a native ad row after the first configured number of rows, then repeatedly
                    var rowCounter = 0
                    // freqCnt first holds the gap before the first ad and is then replaced by adfq
                    // for every later gap.
                    var freqCnt =
                        CommonUtils.getAdsConfigFromCache().playlistDetailsPage.firstAdPositionAfterRows
                    var adfq =
                        CommonUtils.getAdsConfigFromCache().playlistDetailsPage.repeatFrequencyAfterRows
                    var firstTime = true
                    var adUnitIdCount = 0
                    var adIdList: MutableList<String> = ArrayList()
                    var adIdsCount = 0
                    adIdList.add("/AD_NETWORK_CODE/NATIVE_AD_UNIT_1")
                    adIdList.add("/AD_NETWORK_CODE/NATIVE_AD_UNIT_2")
                    adIdList.add("/AD_NETWORK_CODE/NATIVE_AD_UNIT_3")
                    adIdList.add("/AD_NETWORK_CODE/NATIVE_AD_UNIT_4")
                    adIdList.add("/AD_NETWORK_CODE/NATIVE_AD_UNIT_5")
                    adIdsCount = adIdList.size
                    val mutableIterator = fragment.albumSongList!!.listIterator()
                    // ListIterator.add places the ad before the element next() will return, and
                    // next() then skips it, so ads are never counted as rows. For example, with
                    // first position 3 and repeat 5, the ad goes in after three songs, freqCnt
                    // becomes 5 and rowCounter resets to 0, and the next ad follows after five
                    // more songs.
                    while (mutableIterator.hasNext()) {
                        mutableIterator.let {
                            // The check runs only while hasNext is true, so no ad is placed after
                            // the last song. For example, a three-song list with first position 3
                            // gets no ad at all.
                            if (rowCounter > 0) {
                                if (rowCounter % freqCnt == 0) {
                                    if (firstTime) {
                                        freqCnt = adfq
                                        rowCounter = 0
                                        firstTime = false
                                    }
                                    val adRow =
                                        PlaylistModel.Data.Body.Row()
                                    // Ad rows are told apart from songs only by itype 1011 and
                                    // their adUnitId, and they carry no song data.
                                    adRow.itype = 1011
                                    // Unit ids rotate through the five entries in order. The first
                                    // five ads take indexes 0 to 4, the sixth resets the counter
                                    // to 1 and takes index 0, the seventh takes index 1, and so
                                    // on.
                                    if (adIdsCount > adUnitIdCount) {
                                        adRow.adUnitId = adIdList[adUnitIdCount]
                                        adUnitIdCount += 1
                                    } else {
                                        adUnitIdCount = 1
                                        adRow.adUnitId = adIdList[0]
                                    }
                                    mutableIterator.add(adRow)
                                }
                            }
                            val next = mutableIterator.next()
                            rowCounter++
                        }
                    }
                }
            }
            fragment.albumSongList = fragment.albumSongList
            CommonUtils.logDebugMessage(
                "isCurrentContentPlayingFromThis",
                "isCurrentContentPlayingFromThis-104"
            )
            // Already on Main, so this nested switch changes no thread. It keeps the log, the
            // notify and the play-all check in sequence.
            withContext(Dispatchers.Main) {
                CommonUtils.logDebugMessage(
                    "isCurrentContentPlayingFromThis",
                    "isCurrentContentPlayingFromThis-105"
                )
                // The fragment is checked again because it can be detached during the wait.
                // notifyDataSetChanged is skipped if the launched setup has not yet assigned the
                // adapter.
                if (fragment.isAdded && fragment.context != null) {
                    if (fragment.albumSongAdapter != null) {
                        CommonUtils.logDebugMessage(
                            "isCurrentContentPlayingFromThis",
                            "isCurrentContentPlayingFromThis-106"
                        )
                        fragment.albumSongAdapter?.notifyDataSetChanged()
                    }
                }
                withContext(Dispatchers.Main) {
                    // requireArguments throws if the fragment has no arguments bundle. A missing
                    // isPlayFromBanner key reads as false, so play-all starts only when a caller
                    // set it, with setPlayAll(true) called before playAllSongs.
                    if (fragment.isAdded && fragment.context != null && fragment.requireArguments()
                            .getBoolean("isPlayFromBanner")
                    ) {
                        fragment.setPlayAll(true)

                        fragment.playAllSongs()
                    }

                }
            }
        }

    }
}
