/*
 * Builds the song list screen for a chart detail fragment, then inserts native ad rows into that
 * list once the playing status has been refreshed. run() attaches a PlaylistRowAdapter2 to the
 * fragment's RecyclerView, swaps the shimmer placeholder for the scroll view, and waits for
 * updatePlayingStatus. It then pauses, inserts ad rows according to the cached ads config, and
 * tells the adapter to redraw. SongActionCallback receives row clicks and chooses one of three
 * paths: the favourite options dialog, queuing a download, or playback from a local file or by id.
 * Both classes read and write the fragment's shared playlistSongList and its static selection
 * fields.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.PlaylistRowAdapter2
import android.text.TextUtils
import android.view.View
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
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds only the fragment; all list, adapter and view state it touches lives on that fragment.
 */
class PlaylistSongAdapterSetup(private val fragment: ChartDetailFragment) {
    
    /**
     * Must be called from a coroutine, since it suspends on the status update, the delay and the
     * Main dispatcher switches.
     */
    suspend fun run(lifecycleScope: CoroutineScope) {
            // requireContext and requireView throw IllegalStateException when the fragment is
            // detached, so the adapter and view setup run only while it is added and has a
            // context.
            if (fragment.isAdded && fragment.context != null) {
            fragment.playlistAdapter = PlaylistRowAdapter2(
                    fragment.requireContext(),
                    fragment.playlistSongList,
                    SongActionCallback(fragment)
                )

                // The shimmer is stopped and hidden and the scroll view shown in the same pass, so
                // the placeholder and the list are never both visible after setup.
                fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).stopShimmer()
                fragment.requireView().findViewById<NestedScrollView>(R.id.scrollView).visibility = View.VISIBLE
                fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)?.visibility = View.GONE
                fragment.requireView().findViewById<RecyclerView>(R.id.rvPlaylist)?.adapter = fragment.playlistAdapter
            }
            CommonUtils.logDebugMessage("isCurrentContentPlayingFromThis", "isCurrentContentPlayingFromThis-" + "0")
            // async followed straight away by await makes run() suspend until updatePlayingStatus
            // has finished, so the ad insertion below works on a list whose playing flags are
            // already set.
            val job = lifecycleScope.async {
            fragment.updatePlayingStatus(fragment.playlistSongList)
            }
            job.await()

           CommonUtils.logDebugMessage("isCurrentContentPlayingFromThis", "isCurrentContentPlayingFromThis-" + "100")
        withContext(Dispatchers.Main) {
           // The three-second wait runs on the main dispatcher, after the playing status has been
           // updated, and before any ad rows are added to the list.
           delay(3000)
           CommonUtils.logDebugMessage("isCurrentContentPlayingFromThis", "isCurrentContentPlayingFromThis-" + "101")
           // updatelist is the same list object as fragment.playlistSongList, not a copy, so
           // inserting ad rows through its iterator changes the fragment's list directly.
           val updatelist = fragment.playlistSongList
           CommonUtils.logDebugMessage("isCurrentContentPlayingFromThis", "isCurrentContentPlayingFromThis-" + "102")
           // A null or empty list skips ad insertion but still reaches the adapter refresh below.
           if(!updatelist.isNullOrEmpty()){

                if (CommonUtils.isNetworkAvailable()) {
                    // The ads config is read from cache three times; displayAd gates everything,
                    // and the two positions control where rows go.
                    if (CommonUtils.getAdsConfigFromCache().playlistDetailsPage.displayAd) {
                        // indexPos starts as the first-ad gap and is replaced by the repeat gap
                        // after the first insertion.
                        var indexPos : Int = CommonUtils.getAdsConfigFromCache().playlistDetailsPage.firstAdPositionAfterRows
                        val freqPos : Int = CommonUtils.getAdsConfigFromCache().playlistDetailsPage.repeatFrequencyAfterRows
                        var normalTitlePosCount = 0
                        var hasOneTime = true
                        // adsCount starts at -1 so that the first increment selects adUnit[0].
                        var adsCount = -1
                        val adUnit: List<String> = arrayListOf(
                            "NATIVE_AD_UNIT_ID_1",
                            "NATIVE_AD_UNIT_ID_2",
                            "NATIVE_AD_UNIT_ID_3",
                            "NATIVE_AD_UNIT_ID_4",
                            "NATIVE_AD_UNIT_ID_5"
                        )
                        val totAdsCount = adUnit.size
                        var iterator = updatelist.listIterator()
                        while (iterator.hasNext()) {
                            // The check runs before next(), so an ad goes in front of the next
                            // song once indexPos songs have been passed. With first=3 and
                            // repeat=5, an ad follows song 3; the count then resets, and ads
                            // follow every 5 further songs. No ad is added after the last song
                            // because the loop ends first.
                            if(normalTitlePosCount > 0 && normalTitlePosCount % indexPos == 0) {
                                // On the first insertion only, the gap switches to freqPos and the
                                // count restarts at 0, so later ads are spaced from the first ad
                                // and not from the start of the list.
                                if (hasOneTime) {
                                    hasOneTime = false
                                    indexPos = freqPos
                                    normalTitlePosCount = 0
                                }
                                // An ad row is an otherwise empty Row, marked only by itype 1011
                                // and an adUnitId.
                                var row: PlaylistModel.Data.Body.Row = PlaylistModel.Data.Body.Row()
                                row.itype = 1011
                                // The unit rotates through indexes 0 to 4. When adsCount reaches
                                // 5, the size of adUnit, it takes unit 0 and resets to 0, so the
                                // next ad takes unit 1.
                                adsCount++
                                if (!totAdsCount.equals(adsCount)) {
                                    row.adUnitId = adUnit[adsCount]
                                } else {
                                    row.adUnitId = adUnit[0]
                                    adsCount = 0
                                }

                                // ListIterator.add inserts before the element that next() will
                                // return and does not advance onto it, so the following next()
                                // still returns the song that was due.
                                iterator.add(row)
                            }

                            iterator.next()
                            // Only songs are counted, because the count is bumped once per next()
                            // and inserted rows are never returned by next().
                            normalTitlePosCount++

                        }
                    }
                }
            }
            CommonUtils.logDebugMessage("isCurrentContentPlayingFromThis", "isCurrentContentPlayingFromThis-" + "103")
            // Assigns the same reference back, so the fragment sees the list with the inserted
            // ads.
            fragment.playlistSongList = updatelist
            CommonUtils.logDebugMessage("isCurrentContentPlayingFromThis", "isCurrentContentPlayingFromThis-" + "104")
           withContext(Dispatchers.Main) {
               CommonUtils.logDebugMessage("isCurrentContentPlayingFromThis", "isCurrentContentPlayingFromThis-" + "105")
               // The adapter is notified only if the fragment is still attached and run() created
               // an adapter in its first step.
               if (fragment.isAdded && fragment.context != null && fragment.playlistAdapter != null) {
                   CommonUtils.logDebugMessage("isCurrentContentPlayingFromThis", "isCurrentContentPlayingFromThis-" + "106")
                   fragment.playlistAdapter?.notifyDataSetChanged()
               }
           }
        }
    }
    
    /**
     * Dispatches a row click by flag: favourite first, then download, otherwise play. Every path
     * reads the row from the fragment's current playlistSongList at the clicked position.
     */
    private class SongActionCallback(private val fragment: ChartDetailFragment) : PlaylistRowAdapter2.PlaylistItemListener {
        override fun onItemClick(position: Int, isFavoriteClicked: Boolean, isDownloadClicked: Boolean) {
            // Stored in a static field on ChartDetailFragment so that other code can read the
            // selection.
            ChartDetailFragment.selectedSongPosition = position
            BaseActivity.isPlayerActive
            // The non-null assertions require the row's id and title and the playlist head title;
            // if any is null, the click throws NullPointerException before any branch runs.
            fragment.setSelectedSongDetails(fragment.playlistSongList?.get(position)?.data?.id!!, fragment.playlistSongList?.get(position)?.data?.title!!, fragment.playlistDynamicModel?.data?.head?.data?.title!!)
            if (isFavoriteClicked) {
                // Favourite actions need a logged-in user; when checkUserLoggedIn is false, the
                // click does nothing more here.
                if (fragment.checkUserLoggedIn()) {
                    // The row is saved statically before showOptionsDialog is opened with code 13
                    // and the row's favourite flag.
                    ChartDetailFragment.selectedSongRow = fragment.playlistSongList?.get(position)
                    fragment.showOptionsDialog(13, fragment,
                        fragment.playlistSongList?.get(position)?.data?.isFavorite!!)
                }
            } else if (isDownloadClicked) {
                // Describes a single audio download for the subscription check, with the row's
                // movierights as plan name.
                val downloadPlayCheckModel = DownloadPlayCheckModel().apply {
                    contentId = fragment.playlistSongList?.get(position)?.data?.id!!
                    contentTitle = fragment.playlistSongList?.get(position)?.data?.title!!
                    planName = fragment.playlistSongList?.get(position)?.data?.misc?.movierights.toString()
                    audio = true
                    downloadAction = true
                    showSubscriptionPopup = true
                    clickAction = ClickAction.FOR_SINGLE_CONTENT
                    // restricted_download is applied only when present; RestrictedDownload.valueOf
                    // throws IllegalArgumentException for a name that is not an enum constant.
                    fragment.playlistSongList?.get(position)?.data?.misc?.restricted_download?.let { restrictedDownload = RestrictedDownload.valueOf(it) }
                }

                // The queue entry is built only when checkSubscriptionDefault returns true; it
                // also receives the root view and a drawer key.
                if (CommonUtils.checkSubscriptionDefault(fragment.requireContext(), downloadPlayCheckModel, fragment, fragment.requireView().findViewById(R.id.playlistDetailroot), "drawer_restricted_download")) {
                    val queueList: MutableList<DownloadQueue> = ArrayList()
                    DownloadQueue()
                    val queue = DownloadQueue()
                    if (!TextUtils.isEmpty(fragment.playlistSongList?.get(position)?.data?.id.toString()))
                        queue.contentId = fragment.playlistSongList?.get(position)?.data?.id.toString()
                    if (!TextUtils.isEmpty(fragment.playlistSongList?.get(position)?.data?.title!!))
                        queue.title = fragment.playlistSongList?.get(position)?.data?.title!!
                    if (!TextUtils.isEmpty(fragment.playlistSongList?.get(position)?.data?.subtitle))
                        queue.subTitle = fragment.playlistSongList?.get(position)?.data?.subtitle!!
                    if (!TextUtils.isEmpty(fragment.playlistSongList?.get(position)?.data?.image))
                        queue.image = fragment.playlistSongList?.get(position)?.data?.image!!
                    // Parent fields come from the static chartDetailModel and not from
                    // playlistDynamicModel; the non-null assertions on its id and title throw if
                    // the chart head is missing.
                    if (!TextUtils.isEmpty(ChartDetailFragment.chartDetailModel?.data?.head?.data?.id!!))
                        queue.parentId = ChartDetailFragment.chartDetailModel?.data?.head?.data?.id!!

                    if (!TextUtils.isEmpty(ChartDetailFragment.chartDetailModel?.data?.head?.data?.title!!))
                        queue.pName = ChartDetailFragment.chartDetailModel?.data?.head?.data?.title
                    if (!TextUtils.isEmpty(ChartDetailFragment.chartDetailModel?.data?.head?.data?.subtitle))
                        queue.pSubName = ChartDetailFragment.chartDetailModel?.data?.head?.data?.subtitle
                    if (!TextUtils.isEmpty(ChartDetailFragment.chartDetailModel?.data?.head?.data?.releasedate))
                        queue.pReleaseDate = ChartDetailFragment.chartDetailModel?.data?.head?.data?.releasedate
                    if (!TextUtils.isEmpty(ChartDetailFragment.chartDetailModel?.data?.head?.data?.image))
                        queue.pImage = ChartDetailFragment.chartDetailModel?.data?.head?.data?.image
                    if (!TextUtils.isEmpty(fragment.playlistSongList?.get(position)?.data?.misc?.movierights.toString()))
                        queue.planName = fragment.playlistSongList?.get(position)?.data?.misc?.movierights.toString()
                    if (!TextUtils.isEmpty(fragment.playlistSongList?.get(position)?.data?.misc?.f_playcount.toString()))
                        queue.f_playcount =
                            fragment.playlistSongList?.get(position)?.data?.misc?.f_playcount.toString()
                    if (!TextUtils.isEmpty(fragment.playlistSongList?.get(position)?.data?.misc?.f_FavCount.toString()))
                        queue.f_fav_count =
                            fragment.playlistSongList?.get(position)?.data?.misc?.f_FavCount.toString()
                    // Marks the entry as audio from the chart detail page, with the source name
                    // taken from the event data stored under the chart id.
                    queue.pType = DetailPages.CHART_DETAIL_PAGE.value
                    queue.contentType = ContentTypes.AUDIO.value
                    queue.source = IxtaniaMusicApp.instance!!.getEventData(fragment.chartId.toString()).sourceName

                    val checkDownload = AppDatabase.getInstance()?.downloadQueueDao()?.getDownloadQueue(fragment.playlistSongList?.get(position)?.data?.id!!)
                    val checkDownloadAudio = AppDatabase.getInstance()?.downloadedAudioDao()?.getDownloadedAudio(fragment.playlistSongList?.get(position)?.data?.id!!)
                    // The entry is added only if the id matches neither a download queue record
                    // nor a downloaded audio record; a missing record gives false from equals, so
                    // it counts as no match. addToDownloadQueue is still called when the list
                    // stays empty.
                    if (!checkDownload?.contentId.equals(fragment.playlistSongList?.get(position)?.data?.id!!) && !checkDownloadAudio?.contentId.equals(fragment.playlistSongList?.get(position)?.data?.id!!))
                        queueList.add(queue)
                    (fragment.requireActivity() as MainActivity).addToDownloadQueue(queueList, fragment,fragment.downloadOrigin, false, true)
                }
            } else {
                // A non-subscriber clicking a row whose movierights has items gets
                // clearNotifications and no playback.
                if (!CommonUtils.isUserSubscribed() && fragment.playlistSongList?.get(position)?.data?.misc?.movierights?.let { CommonUtils.hasItems(it) } == true) {
                    CommonUtils.clearNotifications(fragment.requireContext())
                } else {
                    val localContent = AppDatabase.getInstance()?.downloadedAudioDao()?.getDownloadedAudio(fragment.playlistSongList?.get(position)?.data?.id!!)
                    // A downloaded copy with the same id is played from its stored file path, DRM
                    // URL, license and lyrics link instead of by id.
                    if (localContent != null && localContent.contentId.equals(fragment.playlistSongList?.get(position)?.data?.id!!)) {
                        val playableContentModel = PlayableContentModel().apply {
                            data?.head?.headData?.id = localContent.contentId!!
                            data?.head?.headData?.misc?.url = localContent.downloadedFilePath
                            data?.head?.headData?.misc?.downloadLink?.drm?.url = localContent.downloadUrl!!
                            data?.head?.headData?.misc?.downloadLink?.drm?.token = localContent.drmLicense
                            data?.head?.headData?.misc?.sl?.lyric?.link = localContent.lyricsUrl
                        }
                        // playDownloadedContent is started on the fragment's uiScope, so
                        // onItemClick returns without waiting for it.
                        fragment.uiScope.launch {
                            (fragment.requireActivity() as MainActivity).playDownloadedContent(playableContentModel)
                        }
                    } else {
                        // Without a local copy, the selection details are set again and playback
                        // is requested by content id through the fragment.
                        fragment.setSelectedSongDetails(fragment.playlistSongList[position].data?.id!!, fragment.playlistSongList[position].data?.title!!, fragment.playlistDynamicModel?.data?.head?.data?.title!!)
                        fragment.playSong(fragment.playlistSongList[position].data?.id!!)
                    }
                }
            }
        }
    }
}
