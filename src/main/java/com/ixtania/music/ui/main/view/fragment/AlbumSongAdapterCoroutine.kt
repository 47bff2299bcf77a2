/*
 * Builds the song list adapter for a mix detail screen and then prepares the list it shows.
 * invokeSuspend first launches, on the fragment's viewScope, the creation of a PlaylistRowAdapter
 * whose listener sends each row tap to a favorite toggle, a download enqueue or playback. It then
 * waits for checkAllContentDownloadedOrNot, pauses three seconds on the IO dispatcher, and splices
 * ad placeholder rows into albumSongList in place. Finally it returns to the main thread to
 * refresh the adapter and, when the fragment was opened with isPlayFromBanner, to start playing
 * everything. All the state it touches, such as albumSongList, playbackHelper and the selected
 * row, lives on the fragment, reached through with(fragment), or in static members reached through
 * MyMixDetailFragment.
 */
package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.PlaylistRowAdapter
import android.text.TextUtils
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.ClickAction
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.DetailPages
import com.ixtania.music.data.model.DownloadPlayCheckModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlaylistModel.Data.Body.Row
import com.ixtania.music.data.model.RestrictedDownload
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds only the fragment, and every field read or written below belongs to that fragment or to
 * MyMixDetailFragment's static members.
 */
class AlbumSongAdapterCoroutine(private val fragment: MyMixDetailFragment) {

    /** [invokeSuspend] in a scope of its own, as the mix's list step (AlbumDetailsListLambda) runs it. */
    suspend fun invokeSuspend() = kotlinx.coroutines.coroutineScope { invokeSuspend(this) }

    /**
     * Runs the whole setup in order. The launch that builds the adapter is not awaited, so the
     * download check and ad insertion can start before playbackHelper is set, which is why the
     * final refresh checks it for null.
     */
    suspend fun invokeSuspend(coroutineScopeClass:CoroutineScope) {
        with(fragment) {
        // Only the adapter creation depends on the fragment being attached; everything after this
        // block runs whatever the result.
        if (isAdded && context != null) {
             viewScope.launch {
                 // The new adapter is stored in the fragment's playbackHelper, which the
                 // main-thread step at the end refreshes once ads are inserted.
                 playbackHelper = PlaylistRowAdapter(
                     requireContext(),
                     albumSongList,
                     object : PlaylistRowAdapter.SongItemListener {
                         // pos indexes albumSongList, and the two flags choose one of three
                         // branches: favorite, download, or, when both are false, playback.
                         override fun onItemAction(
                             pos: Int,
                             isFavoriteClick: Boolean,
                             isDownloadClick: Boolean
                         ) {
                             val isPremium = CommonUtils.isPremiumUser()
                             // Every action, plain playback included, is dropped for non-premium
                             // users after their notifications are cleared.
                             if (!isPremium) {
                                 CommonUtils.clearNotifications(requireContext())
                                 return
                             }
                             MyMixDetailFragment.currentPlaylist
                             albumSongList?.get(pos)
                             // Records the tapped row in the shared static index before any branch
                             // runs.
                             MyMixDetailFragment.selectedRowIndex = pos
                             val isPlayerActive: Boolean = BaseActivity.isPlayerActive
                             if (isFavoriteClick) {
                                 // Favorite changes need a logged-in user; the row's current
                                 // isFavorite value is passed on, and the !! means the row and its
                                 // data must be present.
                                 if (isLoggedIn) {
                                     updateFavoriteAction(
                                         12,
                                         fragment,
                                         albumSongList?.get(pos)?.data?.isFavorite!!
                                     )
                                 }
                             } else if (isDownloadClick){
                                 // Describes the request to the subscription check: an audio
                                 // download of a single item, with the subscription popup allowed.
                                 val requestModel = DownloadPlayCheckModel()
                                 requestModel.contentId = albumSongList?.get(pos)?.data?.id!!
                                 requestModel.contentTitle = albumSongList?.get(pos)?.data?.title!!
                                 requestModel.planName = "${albumSongList?.get(pos)?.data?.misc?.movierights}"
                                 requestModel.audio = true
                                 requestModel.downloadAction = true
                                 requestModel.showSubscriptionPopup = true
                                 requestModel.clickAction = ClickAction.FOR_SINGLE_CONTENT
                                 // Enum valueOf throws IllegalArgumentException unless
                                 // restricted_download exactly names a RestrictedDownload
                                 // constant, and !! throws when that value is null.
                                 requestModel.restrictedDownload = RestrictedDownload.valueOf(albumSongList?.get(pos)?.data?.misc?.restricted_download!!)
                                 val albumDetailroot = view?.findViewById<RelativeLayout>(R.id.albumDetailroot)
                                 // A queue entry is built and sent to MainActivity only when this
                                 // check returns true.
                                 if (CommonUtils.checkSubscriptionDefault(
                                         requireContext(),
                                         requestModel,
                                         fragment,
                                         "drawer_downloads_exhausted"
                                     )
                                 ) {

                                     val list = ArrayList<DownloadQueue>()
                                     DownloadQueue()
                                     val downloadQueue = DownloadQueue()
                                     // A string template renders a null id as the text "null", so
                                     // this test passes for a missing id and contentId then holds
                                     // that text; the other template-based checks below behave the
                                     // same way.
                                     if (!TextUtils.isEmpty("${albumSongList?.get(pos)?.data?.id}")) {
                                         downloadQueue.contentId = "${albumSongList?.get(pos)?.data?.id}"
                                     }
                                     // Here and for the parent fields below, !! requires the value
                                     // to be non-null, so only an empty string skips the
                                     // assignment.
                                     if (!TextUtils.isEmpty(albumSongList?.get(pos)?.data?.title!!)) {
                                         downloadQueue.title =
                                             albumSongList?.get(pos)?.data?.title!!
                                     }
                                     if (!TextUtils.isEmpty(albumSongList?.get(pos)?.data?.subtitle!!)) {
                                         downloadQueue.subTitle =
                                             albumSongList?.get(pos)?.data?.subtitle!!
                                     }
                                     if (!TextUtils.isEmpty(albumSongList?.get(pos)?.data?.image!!)) {
                                         downloadQueue.image =
                                             albumSongList?.get(pos)?.data?.image!!
                                     }
                                     // Parent fields come from the static currentPlaylist head
                                     // rather than from the row, so they describe the mix the song
                                     // is downloaded from.
                                     if (!TextUtils.isEmpty(MyMixDetailFragment.currentPlaylist?.data?.head?.data?.id!!)) {
                                         downloadQueue.parentId =
                                             MyMixDetailFragment.currentPlaylist?.data?.head?.data?.id!!
                                     }
                                     if (!TextUtils.isEmpty(MyMixDetailFragment.currentPlaylist?.data?.head?.data?.title!!)) {
                                         downloadQueue.pName =
                                             MyMixDetailFragment.currentPlaylist?.data?.head?.data?.title
                                     }
                                     if (!TextUtils.isEmpty(MyMixDetailFragment.currentPlaylist?.data?.head?.data?.subtitle!!)) {
                                         downloadQueue.pSubName =
                                             MyMixDetailFragment.currentPlaylist?.data?.head?.data?.subtitle
                                     }
                                     if (!TextUtils.isEmpty(MyMixDetailFragment.currentPlaylist?.data?.head?.data?.releasedate!!)) {
                                         downloadQueue.pReleaseDate =
                                             MyMixDetailFragment.currentPlaylist?.data?.head?.data?.releasedate
                                     }
                                     if (!TextUtils.isEmpty(MyMixDetailFragment.currentPlaylist?.data?.head?.data?.image!!)) {
                                         downloadQueue.pImage =
                                             MyMixDetailFragment.currentPlaylist?.data?.head?.data?.image
                                     }
                                     if (!TextUtils.isEmpty("${albumSongList?.get(pos)?.data?.misc?.movierights}")) {
                                         downloadQueue.planName =
                                             "${albumSongList?.get(pos)?.data?.misc?.movierights}"
                                     }
                                     if (!TextUtils.isEmpty("${albumSongList?.get(pos)?.data?.misc?.f_FavCount}")) {
                                         downloadQueue.f_fav_count =
                                             "${albumSongList?.get(pos)?.data?.misc?.f_FavCount}"
                                     }
                                     if (!TextUtils.isEmpty("${albumSongList?.get(pos)?.data?.misc?.f_playcount}")) {
                                         downloadQueue.f_playcount =
                                             "${albumSongList?.get(pos)?.data?.misc?.f_playcount}"
                                     }
                                     // The parent type is always recorded as the album detail page
                                     // and the content type as audio.
                                     downloadQueue.pType = DetailPages.ALBUM_DETAIL_PAGE.value
                                     downloadQueue.contentType = ContentTypes.AUDIO.value
                                     // The source lookup uses the fragment's contentId, not the
                                     // tapped row's id.
                                     downloadQueue.source =
                                         IxtaniaMusicApp.instance!!.getContentSource(contentId.toString()).sourceName

                                     // Two lookups by the row's id, one in the pending queue and
                                     // one among finished downloads; if AppDatabase.getDatabase()
                                     // returns null, both results stay null.
                                     val downloadQueue1: DownloadQueue? =
                                         AppDatabase.getDatabase()?.downloadQueueDao()
                                             ?.getByContentId(albumSongList?.get(pos)?.data?.id!!)
                                     val existingAudio: DownloadedAudio? =
                                         AppDatabase.getDatabase()?.downloadedAudioDao()
                                             ?.getByContentId(albumSongList?.get(pos)?.data?.id!!)
                                     // If the song is already queued or downloaded, the list stays
                                     // empty, yet addToDownloadQueue is still called with that
                                     // empty list. Otherwise the list holds exactly one entry.
                                     if (downloadQueue1?.contentId.equals(albumSongList?.get(pos)?.data?.id!!) || existingAudio?.contentId.equals(albumSongList?.get(
                                             pos
                                         )?.data?.id!!)
                                     ) {

                                     } else {
                                         list.add(downloadQueue)
                                     }
                                     (requireActivity() as MainActivity).addToDownloadQueue(
                                         list,
                                         fragment,
                                         null,
                                         false,
                                         true
                                     )
                                 }

                             } else {
                                 // Playback also needs a login; when the user is not logged in,
                                 // the tap does nothing beyond recording the row.
                                 if (isLoggedIn) {
                                     if (!CommonUtils.isPremiumUser() && CommonUtils.hasItems(albumSongList[
                                             FavoritedSongsDetailFragment.selectedRowIndex
                                         ].data!!.misc!!.movierights)
                                     ) {
                                         CommonUtils.clearNotifications(requireContext())
                                         return
                                     }

                                     // A finished download of this song is played from its stored
                                     // data instead of opening the content detail.
                                     val existingAudio: DownloadedAudio? =
                                         AppDatabase.getDatabase()?.downloadedAudioDao()
                                             ?.getByContentId(albumSongList?.get(pos)?.data?.id!!)
                                     val downloadedContent = existingAudio
                                     if (downloadedContent != null) {
                                         if (downloadedContent.contentId.equals(albumSongList?.get(pos)?.data?.id!!)) {

                                             var requestModel1: PlayableContentModel? = null

                                             // Values go into a fresh model through safe calls, so
                                             // any assignment whose nested holder is null on a new
                                             // PlayableContentModel is skipped without error.
                                             // downloadUrl and drmLicense use !!, so both must be
                                             // stored for the downloaded item.
                                             requestModel1= PlayableContentModel()
                                             requestModel1.data?.head?.headData?.id =
                                                 downloadedContent.contentId!!

                                             requestModel1.data?.head?.headData?.misc?.url =
                                                 downloadedContent.downloadedFilePath
                                             requestModel1.data?.head?.headData?.misc?.downloadLink?.drm?.url =
                                                 downloadedContent.downloadUrl!!
                                             requestModel1.data?.head?.headData?.misc?.downloadLink?.drm?.token =
                                                 downloadedContent.drmLicense!!
                                             requestModel1.data?.head?.headData?.misc?.sl?.lyric?.link =
                                                 downloadedContent.lyricsUrl

                                             // Returning here keeps the online path below from
                                             // running for downloaded songs.
                                             playDownloadedContent(requestModel1)
                                             return
                                         }
                                     }

                                     // Online playback opens the detail with the song id, the song
                                     // title and the dynamic playlist's title, then sets up the
                                     // playable content view model for the song id.
                                     openContentDetail(
                                         albumSongList?.get(pos)?.data?.id!!,
                                         albumSongList?.get(pos)?.data?.title!!,
                                         dynamicPlaylist?.data?.head?.data?.title!!
                                     )
                                     setUpPlayableContentListViewModel(albumSongList?.get(pos)?.data?.id!!)
                                 }
                             }
                         }
                     })
                 // The adapter is attached only if the view still holds rvAlbumlist; with no view,
                 // the adapter is kept but shown nowhere.
                 val rvAlbumlist: RecyclerView? = view?.findViewById(R.id.rvAlbumlist)
                 rvAlbumlist?.adapter = playbackHelper
             }
        }
        CommonUtils.logDebugMessage(
            "isCurrentContentPlayingFromThis",
            "isCurrentContentPlayingFromThis-0"
        )
         // The async block is awaited at once, so this suspends until
         // checkAllContentDownloadedOrNot returns, and the ad insertion below never overlaps it.
         coroutineScopeClass.async {
            checkAllContentDownloadedOrNot(albumSongList)
        }.await()


        CommonUtils.logDebugMessage(
            "isCurrentContentPlayingFromThis",
            "isCurrentContentPlayingFromThis-100"
        )
        // The three-second delay and the ad insertion run on the IO dispatcher, and the
        // main-thread refresh inside waits for both.
        withContext(Dispatchers.IO) {
            delay(3000)
            CommonUtils.logDebugMessage(
                "isCurrentContentPlayingFromThis",
                "isCurrentContentPlayingFromThis-101"
            )
            // A null or empty list gets no ads, and neither does any list when the network is down
            // or the cached config turns playlist detail ads off.
            if (albumSongList != null && albumSongList!!.isNotEmpty()) {
                // Native ads integration
                if (CommonUtils.isNetworkAvailable() && CommonUtils.getAdsConfigFromCache().playlistDetailsPage.displayAd) {
                    // Both counts serve as divisors in the loop, so they are expected to be
                    // positive; the first count is replaced by the repeat value after the first
                    // ad.
                    var firstAdPosition: Int =
                        CommonUtils.getAdsConfigFromCache().playlistDetailsPage.firstAdPositionAfterRows
                    val repeatAdFrequency: Int =
                        CommonUtils.getAdsConfigFromCache().playlistDetailsPage.repeatFrequencyAfterRows

                    var isFirstTimeAdLoad = true

                    val adUnitIdList = arrayListOf(
                        "AD_UNIT_ID_1",
                        "AD_UNIT_ID_2",
                        "AD_UNIT_ID_3",
                        "AD_UNIT_ID_4",
                        "AD_UNIT_ID_5"
                    )
                    val size = adUnitIdList.size
                    var adIdCount = 0
                    val iterator = albumSongList!!.listIterator()
                    var iteratorPosition = 0
                    // Worked example: with firstAdPosition 3 and repeatAdFrequency 4, ten songs
                    // become three songs, an ad, four songs, an ad, then the last three songs. No
                    // ad follows the last song because the test runs only while a next element
                    // exists.
                    while (iterator.hasNext()) {
                        // ListIterator.add inserts before the element next() would return, so the
                        // ad lands right after the rows counted so far and is itself neither
                        // counted nor visited.
                        if (iteratorPosition > 0 && iteratorPosition % firstAdPosition == 0) {
                            // Add a placeholder native ad object
                            if (isFirstTimeAdLoad) {
                                isFirstTimeAdLoad = false
                                firstAdPosition = repeatAdFrequency
                                // Resetting the counter makes the repeat spacing count from this
                                // ad, not from the top of the list.
                                iteratorPosition = 0
                            }

                            val row2: Row = Row()
                            row2.itype = 1011
                            // Cycle through the ad units, starting over after the last one
                            if (size > adIdCount) {
                                row2.adUnitId = adUnitIdList[adIdCount]
                                adIdCount++
                            } else {
                                row2.adUnitId = adUnitIdList[0]
                                adIdCount = 1
                            }
                            iterator.add(row2)
                        }
                        iterator.next()
                        iteratorPosition++
                    }
                }
            }
            albumSongList = albumSongList

            CommonUtils.logDebugMessage(
                "isCurrentContentPlayingFromThis",
                "isCurrentContentPlayingFromThis-104"
            )
            // The refresh happens on the main thread, and isAdded, context and playbackHelper are
            // checked again because the fragment may have detached, or the adapter launch may not
            // have finished, during the delay.
            withContext(Dispatchers.Main) {
                CommonUtils.logDebugMessage(
                    "isCurrentContentPlayingFromThis",
                    "isCurrentContentPlayingFromThis-105"
                )
                if (isAdded && context != null && playbackHelper != null) {
                    CommonUtils.logDebugMessage(
                        "isCurrentContentPlayingFromThis",
                        "isCurrentContentPlayingFromThis-106"
                    )
                    (playbackHelper)?.notifyDataSetChanged()
                }
                withContext(Dispatchers.Main) {
                    // A fragment opened with isPlayFromBanner set in its arguments switches on
                    // play-all and starts playing from the header once the list is ready.
                    if (requireArguments().getBoolean("isPlayFromBanner")) {
                        MyMixDetailFragment.currentPlaylist
                        setPlayAll(true)
                        playAllContentHeader()
                    }
                }
            }
        }
        }
    }
}
