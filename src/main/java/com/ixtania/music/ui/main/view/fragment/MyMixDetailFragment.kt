/*
 * Shows one mix's detail page: it reads the mix id from the arguments, loads the mix through
 * AlbumDetailViewModel when online or loadOfflinePlaylistCoroutine when offline, stores it in the
 * companion's currentPlaylist and hands it to showMix for the title and list steps. The rows kept
 * in rows drive play-all, download-all and the favourite flags. checkAllContentDownloadedOrNot
 * compares them with the download database and with the player's shared queue
 * (BaseActivity.tracksQueue and currentTrackIndex) off the main thread, then returns to Main to
 * redraw. Playing goes from setUpPlayableContentListViewModel through ResultObserver and
 * buildPlayableContentList, which fills tracks, to startTrackPlayback, which sends a PLAY intent
 * to AudioPlayerService. initializeComponent must run before onDestroy, because it is the only
 * place that sets the lateinit tracksViewModel.
 */
package com.ixtania.music.ui.main.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.PlaylistRowAdapter
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.marginBottom
import androidx.core.view.marginTop
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.AdsConfigModel
import com.ixtania.music.data.model.ClickAction
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.DetailPages
import com.ixtania.music.data.model.DownloadPlayCheckModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.OnUserSubscriptionUpdate
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.RestrictedDownload
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.player.audioplayer.services.AudioPlayerService
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.base.toggleSongFavorite
import app.data.preference.SharedPrefHelper
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.checkDownloadPlayPermission
import com.ixtania.music.utils.getMaxDownloadLimit
import com.ixtania.music.utils.openSubscriptionDialog
import com.ixtania.music.utils.setPageBottomSpacing
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.myplay.activity.R
import downloads.DownloadItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import playback.PlaybackSource
import presenter.TracksPresenterImpl
import repository.TracksRepository
import rf.s_2
import text.pool.StringPool
import player.model.Track
import tracks.TracksPresenter
import tracks.TracksView
import viewmodel.AlbumDetailViewModel
import viewmodel.FavoriteViewModel
import viewmodel.PlayableContentViewModel
import app.viewmodel.MoodRadioViewModel
import java.util.ArrayList

/**
 * The page receives calls through several interfaces. startTrackPlayback comes through TracksView
 * once the presenter is built. onScrollChanged comes from the scroll view's tree observer,
 * registered in initializeComponent. onReceive comes from the local broadcast, registered in
 * onResume. onCompleted comes through DownloadCompletionHandler, and onParentItemClick through
 * OnParentItemClickListener.
 */
class MyMixDetailFragment : BaseFragment(),
    TracksView,
    ViewTreeObserver.OnScrollChangedListener,
    BaseFragment.ItemActionListener,
    BaseActivity.DownloadStateListener,
    OnUserSubscriptionUpdate,
    BaseActivity.LocalBroadcastListener,
    OnParentItemClickListener,
    downloads.DownloadCompletionHandler {

    private var viewModel: PlayableContentViewModel? = PlayableContentViewModel()
    /**
     * Set only by openContentDetail, to the title of the song about to play.
     */
    var contentTitle: String? = null
    /**
     * Set from the "id" argument in initializeComponent. It is sent to getAlbumDetail and used as
     * the key for getEventData when download-all builds its queue entries.
     */
    var contentId: String? = null
    /**
     * Built in initializeComponent's main coroutine as a TracksPresenterImpl that reports back to
     * this fragment. onDestroy calls destroy() on it, so it must be assigned by then.
     */
    lateinit var tracksViewModel: TracksPresenter
    /**
     * 0 means no colour has been taken from the art yet. onScrollChanged then paints the heading
     * with home_bg_color, and applyPaletteColors uses the current value as the fallback for the
     * dominant colour.
     */
    var headerColor = 0

    /**
     * The mix's song rows, in display order. Play-all, download-all, favourite updates and the
     * playing checks all index into it. albumSongList recreates an empty list here if it is null.
     */
    var rows: ArrayList<PlaylistModel.Data.Body.Row>? = ArrayList()

    /**
     * Sends the mix's favourite add or remove request. While it is null the safe call skips the
     * request, but the heart icons still toggle.
     */
    var analyticsTracker: FavoriteViewModel? = null
    /**
     * Flipped on every online heart tap before the request is built, so it always holds the state
     * that was just sent.
     */
    @JvmField var favoriteAction: Boolean = false
    /** Whether the last favourite call favourited the mix (false: it was unfavourited). */
    val isFavouriteCall: Boolean get() = favoriteAction

    private var adsConfigFt = AdsConfigModel.Ft()
    private var adsConfigNFt = AdsConfigModel.Nonft()

    /**
     * Set by showMix. loadArtImage reads the header image from it.
     */
    var dynamicPlaylist: PlaylistDynamicModel? = null

    /** The mix's song list (its rows refresh through it). */
    var playbackHelper: PlaylistRowAdapter? = null

    /**
     * true means the button shows the play icon and the next tap plays the mix; false means the
     * next tap pauses. playPauseStatusChange and setPlayAll write it, and the "isPlay" argument
     * sets it first.
     */
    private var isPlay = false
    /**
     * Read from the "isFromVerticalPlayer" argument. When true, onDestroy turns the vertical
     * player back on and restores it.
     */
    private var isFromVerticalPlayer = false

    /**
     * Filled one Track at a time by buildPlayableContentList and emptied by onPlayAllClick before
     * a new play-all request.
     */
    var tracks = ArrayList<Track>()

    // The layout's views (fragment_my_mix_detail), looked up by id.
    private val scrollView get() = `_$_findCachedViewById`(R.id.scrollView) as NestedScrollView
    /**
     * Each getter repeats the lookup on every access. Views cast to a nullable type give null when
     * missing, and the safe calls then skip them. Views cast to a non-null type, such as
     * scrollView or topView, throw when the view is absent.
     */
    private val topView get() = `_$_findCachedViewById`(R.id.topView) as View
    private val albumAlbumArtImageView get() = `_$_findCachedViewById`(R.id.albumAlbumArtImageView) as ImageView
    private val llDetails get() = `_$_findCachedViewById`(R.id.llDetails) as View
    private val llDetails2 get() = `_$_findCachedViewById`(R.id.llDetails2) as View
    private val llPlayAll get() = `_$_findCachedViewById`(R.id.llPlayAll) as View
    private val llPlayAllActionBar get() = `_$_findCachedViewById`(R.id.llPlayAllActionBar) as View?
    private val llBuyPlan get() = `_$_findCachedViewById`(R.id.llBuyPlan) as View
    private val llShowPlan get() = `_$_findCachedViewById`(R.id.llShowPlan) as View?
    private val ivPlayAll get() = `_$_findCachedViewById`(R.id.ivPlayAll) as ImageView?
    private val ivPlayAllActionBar get() = `_$_findCachedViewById`(R.id.ivPlayAllActionBar) as ImageView?
    private val tvPlayAll get() = `_$_findCachedViewById`(R.id.tvPlayAll) as TextView?
    private val tvPlayAllActionBar get() = `_$_findCachedViewById`(R.id.tvPlayAllActionBar) as TextView?
    private val ivDownloadFullList get() = `_$_findCachedViewById`(R.id.ivDownloadFullList)
    private val ivDownloadFullListActionBar get() = `_$_findCachedViewById`(R.id.ivDownloadFullListActionBar)
    private val threeDotMenu get() = `_$_findCachedViewById`(R.id.threeDotMenu)
    private val threeDotMenu2 get() = `_$_findCachedViewById`(R.id.threeDotMenu2)
    private val ivFavorite get() = `_$_findCachedViewById`(R.id.ivFavorite) as LottieAnimationView?
    private val ivFavoriteActionBar get() = `_$_findCachedViewById`(R.id.ivFavoriteActionBar) as LottieAnimationView?
    private val headBlur get() = `_$_findCachedViewById`(R.id.headBlur)
    private val rlHeading get() = `_$_findCachedViewById`(R.id.rlHeading)
    private val backView get() = `_$_findCachedViewById`(R.id.backView)
    private val ivBack2 get() = `_$_findCachedViewById`(R.id.ivBack2)
    private val rvAlbumlist get() = `_$_findCachedViewById`(R.id.rvAlbumlist) as RecyclerView?
    private val shimmerLayout get() = `_$_findCachedViewById`(R.id.shimmerLayout) as ShimmerFrameLayout?

    internal var currentPlayingIndex = -1

    /**
     * Index of the row that was marked as playing before the latest check cleared it. It starts at
     * -1, and the first match sets it equal to currentPlayingIndex.
     */
    internal var lastPlayingIndex = -1

    /**
     * Acts only while the fragment is attached and only for EVENT 109. An intent without the extra
     * reads as 0 and is ignored.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        if (isAdded) {
            if (intent.getIntExtra("EVENT", 0) == 109) {
                // With rows, the download and playing state is checked again. Without rows, the
                // button falls back to the play icon.
                if (!rows.isNullOrEmpty()) {
                    checkAllContentDownloadedOrNot(rows)
                } else {
                    playPauseStatusChange(true)
                }
                // The page's bottom spacing is reset with zero dimensions and a zero last
                // argument, the same values initializeComponent applies.
                CommonUtils.setPageBottomSpacing(
                    scrollView,
                    requireContext(),
                    resources.getDimensionPixelSize(R.dimen.dimen_0),
                    resources.getDimensionPixelSize(R.dimen.dimen_0),
                    resources.getDimensionPixelSize(R.dimen.dimen_0),
                    0
                )
            }
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {}

    /**
     * Any selected download re-runs the row check from the IO scope, as long as the page is
     * attached and has rows.
     */
    override fun onContentSelected(content: DownloadItem, reason: s_2) {
        ioScope.launch {
            if (isAdded && context != null && !rows.isNullOrEmpty()) {
                checkAllContentDownloadedOrNot(rows)
            }
        }
    }

    fun onPageSelected(position: Int) {
    }

    /**
     * Forwards the row on the main scope as if it were tapped at position 0 with gaIndex 0. A null
     * row does nothing.
     */
    fun onRowItemSelected(rowsItem: RowsItem?) {
        mainScope.launch {
            if (isAdded && context != null) {
                rowsItem?.let { onParentItemClick(it, 0, 0) }
            }
        }
    }

    override fun onDownloadedAudio(content: DownloadedAudio) {
    }

    override fun onDownloadStateChanged() {}

    override fun onPlayerStateChanged() {
    }

    fun onTabChanged(selectedTabPosition: Int) {
    }

    /**
     * Updates only the cached row's flag; nothing is redrawn here. position must be a valid index
     * into rows, because ArrayList.get throws outside 0 until size.
     */
    override fun updateFavoriteStatus(position: Int, isFavorite: Boolean) {
        if (rows != null) {
            if (rows?.size!! > 0) {
                rows?.get(position)?.data?.isFavorite = isFavorite
            }
        }
    }

    override fun onUserSubscriptionUpdateCall(
        updateAction: Int,
        contentId: String
    ) {
    }

    /**
     * The heading is passed with a leading underscore; for example, heading "Top" becomes "_Top".
     */
    override fun onParentItemClick(parent: RowsItem, position: Int, gaIndex: Int) {
        handleRowItemClick(parent, position, gaIndex, "_" + parent.heading)
    }

    // Checks the downloaded and now-playing state of every row; returns whether this list is the one playing
    private suspend fun checkAllContentDWOrNot(list: List<PlaylistModel.Data.Body.Row?>?): Boolean {
        // Any exception that escapes the inner block ends here and the method returns false, so
        // the mix counts as not playing.
        try {
            // Detached calls return before any database access or view update.
            if (!isAdded || context == null) {
                return false
            }
            // isContentDownloaded ends true only when every non-null row checked was downloaded.
            // Take rows A downloaded, B not, C downloaded: after A it is true, B sets it and
            // isAllDownloaded to false, and C is never queried, so the result is false.
            var isContentDownloaded = false
            var isAllDownloaded = true
            // Becomes true once any row's queue entry has downloadAll == 1. After that, the queue
            // lookups stop for the remaining rows.
            var isDownloadAll = false
            // Becomes true at the first row whose id matches the player's current track. Later
            // rows then skip the queue comparison.
            var isCurrentPlaying = false
            if (!list.isNullOrEmpty()) {
                // An exception inside the loop stops the scan but keeps the flags gathered so far.
                // The download icons below are still updated from them.
                try {
                    list.forEachIndexed { index, row ->
                        if (row != null) {
                            if (!isDownloadAll) {
                                val downloadQueue: DownloadQueue? = AppDatabase.getInstance()?.downloadQueueDao()
                                    ?.findByContentTypeAndId(ContentTypes.AUDIO.value, row.data!!.id.toString())
                                // Compares case-sensitively. A missing queue entry leaves
                                // isDownloadAll unchanged.
                                if (downloadQueue?.contentId.equals(row.data!!.id, false)) {
                                    isDownloadAll = downloadQueue?.downloadAll == 1
                                }
                            }
                            // Once one row is missing from the downloaded table, no further rows
                            // are queried for it.
                            if (isAllDownloaded) {
                                val downloadedAudio: DownloadedAudio? = AppDatabase.getInstance()?.downloadedAudioDao()
                                    ?.findByContentTypeAndId(ContentTypes.AUDIO.value, row.data!!.id)
                                if (downloadedAudio != null && downloadedAudio.contentId.equals(row.data!!.id, false)) {
                                    isContentDownloaded = true
                                } else {
                                    isAllDownloaded = false
                                    isContentDownloaded = false
                                }
                            }
                            if (!isCurrentPlaying) {
                                if (!BaseActivity.tracksQueue.isNullOrEmpty()) {
                                    // The current index must fall inside the queue. If it does
                                    // not, or the queue is empty, the row goes to the plain
                                    // clearing step at the end.
                                    if (BaseActivity.tracksQueue?.size!! > BaseActivity.currentTrackIndex) {
                                        // The current track's id is compared as a string with the
                                        // row id; for example, a track id 42 matches a row id
                                        // "42".
                                        val isSameContent = BaseActivity.tracksQueue?.get(BaseActivity.currentTrackIndex)
                                            ?.id?.toString()?.equals(row.data!!.id)
                                        if (isSameContent!!) {
                                            row.data!!.isCurrentPlaying = true
                                            isCurrentPlaying = true
                                            CommonUtils.setLog(
                                                "isCurrentPlaying",
                                                "DetailChartAdapter-checkAllContentDWOrNot-1-lastPlayingContentIndex-"
                                                        + lastPlayingIndex + "-currentPlayingContentIndex-"
                                                        + currentPlayingIndex + "-index-" + index
                                            )
                                            // lastPlayingIndex follows a match only on the very
                                            // first one, when currentPlayingIndex is still -1.
                                            // Later moves are recorded by the non-matching branch.
                                            // For example, first row 3 matches, giving last=3 and
                                            // current=3. After the player moves to row 5, row 3 is
                                            // passed as a non-match while still marked, so last=3
                                            // and then current=5.
                                            if (currentPlayingIndex < 0) {
                                                lastPlayingIndex = index
                                            }
                                            currentPlayingIndex = index
                                            // Skips only the rest of this row's body;
                                            // forEachIndexed continues with the next row.
                                            return@forEachIndexed
                                        }
                                        // A row that held the mark but no longer matches becomes
                                        // the last playing row before its mark is cleared.
                                        if (row.data!!.isCurrentPlaying) {
                                            lastPlayingIndex = index
                                        }
                                        row.data!!.isCurrentPlaying = false
                                        // Called for each non-matching row met before a match,
                                        // which puts the button back to the play icon.
                                        playPauseStatusChange(true)
                                        return@forEachIndexed
                                    }
                                }
                            }
                            // Reached by rows after a match, or when the queue has no usable
                            // current track. Each of these rows loses its mark, and
                            // lastPlayingIndex records any row that had it.
                            if (row.data!!.isCurrentPlaying) {
                                lastPlayingIndex = index
                            }
                            row.data!!.isCurrentPlaying = false
                        }
                    }
                    CommonUtils.setLog(
                        "isCurrentPlaying",
                        "DetailChartAdapter-checkAllContentDWOrNot-2-lastPlayingContentIndex-"
                                + lastPlayingIndex + "-currentPlayingContentIndex-" + currentPlayingIndex
                    )
                } catch (e: Exception) {
                }
                CommonUtils.setLog(
                    "isCurrentContentPlayingFromThis",
                    "isCurrentContentPlayingFromThis-3-$isCurrentPlaying"
                )
            }
            CommonUtils.setLog(
                "isCurrentContentPlayingFromThis",
                "isCurrentContentPlayingFromThis-4-$isCurrentPlaying"
            )
            // The final flag values are copied into vals, so the launched main block uses the
            // values from the end of the scan.
            val downloadAll = isDownloadAll
            val contentDownloaded = isContentDownloaded
            mainScope.launch {
                if (isAdded && context != null) {
                    // Both download icons are disabled when all rows are downloaded or any row is
                    // queued as part of a download-all. For example, nothing downloaded but one
                    // row queued with downloadAll 1 still disables them.
                    val isDownloaded = downloadAll || contentDownloaded
                    ivDownloadFullList?.isEnabled = !isDownloaded
                    ivDownloadFullListActionBar?.isEnabled = !isDownloaded
                }
            }
            // true only when the player's current track is one of this mix's rows.
            return isCurrentPlaying
        } catch (e: Exception) {
        }
        return false
    }

    // Play all when the play icon is shown, otherwise pause
    private fun onPlayAllClick() {
        // isPlay true takes the play branch; otherwise the player is paused through MainActivity.
        if (isPlay) {
            if (rows?.size!! > 0 && rows != null) {
                // Play-all always starts from the first row, through the shared companion index.
                selectedTrackIndex = 0
                // A non-subscribed user gets the subscription dialog instead of playback when the
                // checked row's movierights marks it as premium.
                if (!CommonUtils.isUserSubscribed() && CommonUtils.isPremiumContent(
                        rows!![FavoritedSongsDetailFragment.selectedSongIndex].data?.misc?.movierights
                    )
                ) {
                    CommonUtils.openSubscriptionDialog(requireContext())
                } else {
                    // Old tracks are dropped so that the queue built from the coming response
                    // holds only this request's songs.
                    ioScope.launch {
                        tracks.clear()
                    }
                    // The button switches to the pause icon before the stream is fetched.
                    CoroutineScope(Dispatchers.Main).launch {
                        playPauseStatusChange(false)
                    }
                    // Requests the stream of the row at selectedTrackIndex, which is 0 here. Its
                    // observer then builds the queue.
                    setUpPlayableContentListViewModel(rows?.get(selectedTrackIndex)?.data?.id!!)
                }
            }
        } else {
            (requireActivity() as MainActivity).pauseAudioPlayer()
            // After the pause, the button shows the play icon again.
            ioScope.launch {
                playPauseStatusChange(true)
            }
        }
    }

    /**
     * Runs entirely on the IO scope. It returns early when the fragment is detached, when the list
     * is null or empty, or when the companion mix has no head data. In those cases neither the
     * marks nor the icons change.
     */
    fun checkAllContentDownloadedOrNot(list: List<PlaylistModel.Data.Body.Row>?) {
        ioScope.launch {
            if (!isAdded || context == null) {
                return@launch
            }
            var isCurrentPlaying = false
            if (list.isNullOrEmpty()) {
                return@launch
            }
            if (currentPlaylist?.data?.head?.data == null) {
                return@launch
            }
            CommonUtils.setLog(
                "isCurrentContentPlayingFromThis",
                "isCurrentContentPlayingFromThis-1-$isCurrentPlaying"
            )
            // The database scan and the queue comparison run on the Default dispatcher, and this
            // coroutine waits for the result.
            isCurrentPlaying = withContext(Dispatchers.Default) {
                checkAllContentDWOrNot(list)
            }
            CommonUtils.setLog(
                "isCurrentContentPlayingFromThis",
                "isCurrentContentPlayingFromThis-5-$isCurrentPlaying"
            )
            // The scan's result is passed to PlayingStateUpdateCoroutine as a BooleanRef holding
            // it.
            val playingFromThis = kotlin.jvm.internal.Ref.BooleanRef().apply { element = isCurrentPlaying }
            withContext(Dispatchers.Main) {
                // The first commit's step: the play/pause state by the player's mode, and the rows
                // that lost and gained the playing mark redrawn.
                PlayingStateUpdateCoroutine(playingFromThis, this@MyMixDetailFragment)()
            }
            CommonUtils.setLog(
                "isCurrentContentPlayingFromThis",
                "isCurrentContentPlayingFromThis-8-$isCurrentPlaying"
            )
        }
    }

    /**
     * isPlay is set at once, so a tap that arrives before the icons redraw already sees the new
     * state.
     */
    fun playPauseStatusChange(isPlaying: Boolean) {
        isPlay = isPlaying
        mainScope.launch {
            if (isAdded && context != null) {
                // The flag means "show play": true picks icon_play_2 and podcast_str_4, false
                // picks icon_pause_3 and general_str. Both the header button and the action-bar
                // button get the same icon and text.
                val stringSrc = if (isPlaying) R.string.podcast_str_4 else R.string.general_str
                val icon = if (isPlaying) R.string.icon_play_2 else R.string.icon_pause_3
                ivPlayAll?.setImageDrawable(
                    CommonUtils.getFontIconDrawable(
                        requireContext(),
                        icon,
                        R.color.colorWhite
                    )
                )
                tvPlayAll?.text = getString(stringSrc)

                ivPlayAllActionBar?.setImageDrawable(
                    CommonUtils.getFontIconDrawable(
                        requireContext(),
                        icon,
                        R.color.colorWhite
                    )
                )
                tvPlayAllActionBar?.text = getString(stringSrc)
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Both three-dot views lead to showMoreOptions(1).
        if (v == threeDotMenu || v == threeDotMenu2) {
            showMoreOptions(1)
        } else if (v == ivFavorite || v == ivFavoriteActionBar) {
            // Favouriting needs a loaded mix; with none, the tap does nothing.
            val playlist = currentPlaylist
            if (playlist != null) {
                if (ConnectionUtil(context).ismConnectedToNetwork()) {
                    // Flipped before the request is built. For example, false becomes true, the
                    // JSON carries action true, and both hearts jump to progress 1f.
                    favoriteAction = !favoriteAction
                    val jsonObject = JSONObject()
                    // The body holds the mix's head id and type, the new action, and module 1.
                    jsonObject.put("contentId", playlist.data?.head?.data?.id!!)
                    jsonObject.put("typeId", playlist.data?.head?.data?.type!!)
                    jsonObject.put("action", favoriteAction)
                    jsonObject.put("module", 1)
                    analyticsTracker?.addOrRemoveFavorite(requireContext(), jsonObject.toString())
                    mainScope.launch {
                        ivFavorite?.progress = if (favoriteAction) 1f else 0f
                        ivFavoriteActionBar?.progress = if (favoriteAction) 1f else 0f
                    }
                    ioScope.launch {
                        CommonUtils.setLog(
                            "setAddOrRemoveFavourite",
                            "${playlist.data?.head?.data?.id}-$favoriteAction"
                        )
                    }
                } else {
                    // When offline, a negative toast is shown and favoriteAction stays as it was.
                    val messageModel = MessageModel(
                        getString(R.string.toast_str_35),
                        getString(R.string.toast_message_5),
                        MessageType.NEGATIVE,
                        true
                    )
                    CommonUtils.showToast(
                        requireContext(),
                        messageModel,
                        "AlbumDetailFragment",
                        "setAddOrRemoveFavourite"
                    )
                }
            }
        } else if (v == ivDownloadFullList || v == ivDownloadFullListActionBar) {
            // Download-all runs on the IO scope because it queries the database once for every
            // row.
            ioScope.launch {
                if (isAdded && context != null) {
                    // Describes a download of the whole mix (FOR_ALL_CONTENT) for the mix's head
                    // id, with the subscription popup allowed.
                    val downloadPlayCheckModel = DownloadPlayCheckModel()
                    downloadPlayCheckModel.contentId = currentPlaylist?.data?.head?.data?.id.toString()
                    downloadPlayCheckModel.planName = PlanNames.NONE.name
                    downloadPlayCheckModel.isAudio = true
                    downloadPlayCheckModel.isDownloadAction = true
                    downloadPlayCheckModel.isShowSubscriptionPopup = true
                    downloadPlayCheckModel.clickAction = ClickAction.FOR_ALL_CONTENT
                    downloadPlayCheckModel.restrictedDownload = RestrictedDownload.NONE_DOWNLOAD_CONTENT
                    // Queuing goes ahead only when checkDownloadPlayPermission returns true. This
                    // fragment is passed to that check as well.
                    if (CommonUtils.checkDownloadPlayPermission(
                            requireContext(),
                            downloadPlayCheckModel,
                            this@MyMixDetailFragment,
                            "drawer_download_all"
                        )
                    ) {
                        // The limit count starts at the number of audio and podcast items already
                        // downloaded, or 0 when the database gives nothing.
                        val contentTypes = arrayOf(ContentTypes.AUDIO.value, ContentTypes.PODCAST.value)
                        val downloadedList = AppDatabase.getInstance()?.downloadedAudioDao()
                            ?.findByContentTypes(contentTypes)
                        var downloadedCount = downloadedList?.size ?: 0
                        val downloadQueueList = ArrayList<DownloadQueue>()
                        DownloadQueue()
                        // Its sourceName becomes each entry's source.
                        val eventModel = IxtaniaMusicApp.instance!!.getEventData(contentId.toString())
                        // One queue entry is built per row, carrying the row's own fields plus the
                        // mix's head id, title, subtitle, release date and image as parent fields.
                        for (row in rows?.iterator()!!) {
                            val downloadQueue = DownloadQueue()
                            downloadQueue.contentId = row?.data?.id
                            if (!TextUtils.isEmpty(row?.data?.title)) {
                                downloadQueue.title = row?.data?.title!!
                            }
                            if (!TextUtils.isEmpty(row?.data?.subtitle!!)) {
                                downloadQueue.subTitle = row?.data?.subtitle!!
                            }
                            if (!TextUtils.isEmpty(row?.data?.image!!)) {
                                downloadQueue.image = row?.data?.image!!
                            }
                            if (!TextUtils.isEmpty(currentPlaylist?.data?.head?.data?.id!!)) {
                                downloadQueue.parentId = currentPlaylist?.data?.head?.data?.id!!
                            }
                            if (!TextUtils.isEmpty(currentPlaylist?.data?.head?.data?.title!!)) {
                                downloadQueue.pName = currentPlaylist?.data?.head?.data?.title
                            }
                            if (!TextUtils.isEmpty(currentPlaylist?.data?.head?.data?.subtitle!!)) {
                                downloadQueue.pSubName = currentPlaylist?.data?.head?.data?.subtitle
                            }
                            if (!TextUtils.isEmpty(currentPlaylist?.data?.head?.data?.releasedate!!)) {
                                downloadQueue.pReleaseDate = currentPlaylist?.data?.head?.data?.releasedate
                            }
                            if (!TextUtils.isEmpty(currentPlaylist?.data?.head?.data?.image!!)) {
                                downloadQueue.pImage = currentPlaylist?.data?.head?.data?.image
                            }
                            if (!TextUtils.isEmpty(row?.data?.misc?.movierights.toString())) {
                                downloadQueue.planName = row?.data?.misc?.movierights.toString()
                            }
                            if (!TextUtils.isEmpty(row?.data?.misc?.f_FavCount.toString())) {
                                downloadQueue.f_fav_count = row?.data?.misc?.f_FavCount.toString()
                            }
                            if (!TextUtils.isEmpty(row?.data?.misc?.f_playcount.toString())) {
                                downloadQueue.f_playcount = row?.data?.misc?.f_playcount.toString()
                            }
                            // Every entry is tagged with the album detail page type and audio
                            // content type.
                            downloadQueue.pType = DetailPages.ALBUM_DETAIL_PAGE.value
                            downloadQueue.contentType = ContentTypes.AUDIO.value
                            // checkAllContentDWOrNot reads this flag back later to keep the
                            // download icons disabled.
                            downloadQueue.downloadAll = 1
                            downloadQueue.source = eventModel.sourceName
                            // The count grows for every row reached, even rows skipped below. For
                            // example, with a limit of 5 and 4 items downloaded, row 1 sees 4 and
                            // row 2 sees 5, while row 3 sees 6 and stops the loop.
                            if (downloadedCount > CommonUtils.getMaxDownloadLimit(requireContext())) {
                                break
                            }
                            downloadedCount++
                            val queuedContentId = AppDatabase.getInstance()?.downloadQueueDao()
                                ?.findByContentId(row?.data?.id.toString())?.contentId
                            // A row is added only when its id is found neither in the download
                            // queue nor among downloaded audio. Both comparisons are
                            // case-sensitive on the string id.
                            if (!queuedContentId.equals(row?.data?.id.toString(), false)) {
                                val downloadedContentId = AppDatabase.getInstance()?.downloadedAudioDao()
                                    ?.findByContentId(row?.data?.id.toString())?.contentId
                                if (!downloadedContentId.equals(row?.data?.id.toString(), false)) {
                                    downloadQueueList.add(downloadQueue)
                                }
                            }
                        }
                        (requireActivity() as MainActivity).updateDownloadQueue(
                            downloadQueueList,
                            this@MyMixDetailFragment,
                            null,
                            false,
                            true
                        )
                        // The icons are disabled on the main thread once the queue has been handed
                        // over.
                        withContext(Dispatchers.Main) {
                            ivDownloadFullList?.isEnabled = false
                            ivDownloadFullListActionBar?.isEnabled = false
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // While this page is open the vertical player is turned off and the activity is told a
        // detail page opened. onDestroy undoes both.
        if (activity != null && activity is MainActivity) {
            BaseActivity.verticalPlayerEnabled = false
            (requireActivity() as MainActivity).onDetailScreenOpened()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // fragment_my_mix_detail supplies every view the id getters look up.
        return inflater.inflate(R.layout.fragment_my_mix_detail, container, false)
    }

    override fun onDestroy() {
        // Puts back the home status-bar colour, but only if a context is still available.
        mainScope.launch {
            if (context != null) {
                changeStatusBarColor(ContextCompat.getColor(requireContext(), R.color.home_bg_color))
            }
        }
        super.onDestroy()
        // This needs tracksViewModel to have been assigned by initializeComponent.
        tracksViewModel.destroy()
        (requireActivity() as MainActivity).onDetailScreenClosed()
        // The vertical player is restored and refreshed only when this page was opened from it.
        if (isFromVerticalPlayer && activity != null) {
            BaseActivity.verticalPlayerEnabled = true
            (activity as MainActivity).restoreVerticalPlayer()
            (activity as MainActivity).refreshVerticalPlayer()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When shown again, the playing state is re-checked and the status bar takes the art
        // colour. When hidden, the status bar returns to the home colour.
        if (!hidden) {
            if (!rows.isNullOrEmpty()) {
                checkAllContentDownloadedOrNot(rows)
            } else {
                playPauseStatusChange(true)
            }
            mainScope.launch {
                if (isAdded && context != null) {
                    CommonUtils.setLog("AlbumLifecycle", "onHiddenChanged-$hidden--$headerColor")
                    changeStatusBarColor(headerColor)
                }
            }
        } else {
            mainScope.launch {
                if (isAdded && context != null) {
                    changeStatusBarColor(ContextCompat.getColor(requireContext(), R.color.home_bg_color))
                }
            }
        }
    }

    /**
     * Shows the loaded mix: its title and subtitle (MyMixSetDetailsTask), then its list step
     * (AlbumDetailsListLambda): the songs, the favourites marked, the recommendations, auto play.
     */
    fun showMix(model: PlaylistDynamicModel) {
        dynamicPlaylist = model
        // The companion's playlistDynamicModel is set too, for the steps that read the mix from
        // there.
        playlistDynamicModel = model
        // The title step runs before the list step, both within this call.
        MyMixSetDetailsTask(model, this).run()
        AlbumDetailsListLambda(model, this).invokeSuspend()
    }

    /** The title step and the list step, as the offline load (loadOfflinePlaylistCoroutine) runs them. */
    fun myMixSetDetailsTask(model: PlaylistDynamicModel, fragment: MyMixDetailFragment) = MyMixSetDetailsTask(model, fragment).run()

    fun albumDetailsListLambda(model: PlaylistDynamicModel, fragment: MyMixDetailFragment) = AlbumDetailsListLambda(model, fragment).invokeSuspend()

    /** The mix's songs, as its list step (AlbumSongAdapterCoroutine) names them. */
    var albumSongList: ArrayList<PlaylistModel.Data.Body.Row>
        get() = rows ?: ArrayList<PlaylistModel.Data.Body.Row>().also { rows = it }
        set(value) { rows = value }

    /** Runs the list's work while the page is shown. */
    val viewScope get() = uiScope

    /** Whether the user is signed in (a song's heart and play need it). */
    val isLoggedIn: Boolean get() = SharedPrefHelper.getInstance().isLoggedIn()

    /** A song's heart ([isFavorite]: its state before the tap): the song at [selectedRowIndex] is favourited or unfavourited. */
    fun updateFavoriteAction(module: Int, fragment: MyMixDetailFragment, isFavorite: Boolean) =
        toggleSongFavorite(this, rows?.getOrNull(selectedRowIndex)?.data, isFavorite)

    /** A downloaded song plays from its file, the mix queued from it. */
    fun playDownloadedContent(model: PlayableContentModel) = updatePlayableContentList(model)

    /** Notes the song about to play ([id], [title]) and the mix ([mixTitle]) it is played from. */
    fun openContentDetail(id: String, title: String, mixTitle: String) {
        // Only the title is kept and the choice is logged; no screen opens here.
        contentTitle = title
        CommonUtils.setLog(TAG, "playing $id $title from $mixTitle")
    }

    /** [playAll]: the next tap of the play button plays the mix (not a pause). */
    fun setPlayAll(playAll: Boolean) {
        isPlay = playAll
    }

    /** The head's play button: the mix plays from its first song, or pauses. */
    fun playAllContentHeader() = onPlayAllClick()

    /** "Play all" (the play-all button's dispatcher): the mix plays from its first song. */
    fun playAllContent() {
        // Forcing isPlay makes onPlayAllClick take the play branch even while the button shows
        // pause.
        setPlayAll(true)
        playAllContentHeader()
        setProgressBarVisible(false)
    }

    /** A song's stream could not be loaded (ResultObserver kind 0): the loading state ends. */
    fun onDataLoadError() = hideLoader()

    /** Ends the loading state (shimmer and progress) after a failed request. */
    fun hideLoader() {
        // Clears the loading state so a failed request does not leave the shimmer running.
        setProgressBarVisible(false)
        shimmerLayout?.stopShimmer()
        shimmerLayout?.visibility = View.GONE
    }

    /** A song's download is completed: its row shows it. */
    override fun onCompleted(download: downloads.DownloadItem) {
        // The whole list is redrawn on the UI thread. Nothing happens when the fragment has no
        // activity or the adapter is null.
        activity?.runOnUiThread { playbackHelper?.notifyDataSetChanged() }
    }

    /** The mix's options ([menu] 1: the three-dot menu); the program has no options sheet for a mix. */
    private fun showMoreOptions(menu: Int) {
        // Only logs the request.
        CommonUtils.logDebugMessage(TAG, "showMoreOptions $menu")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.itemId
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        // The receiver registered here is what delivers player events to onReceive.
        super.onResume()
        (requireActivity() as MainActivity).registerLocalReceiver(this, "AudioPlayerEvent")
        (requireActivity() as MainActivity).updateDownloadQueue(ArrayList<DownloadQueue>(), this, null, true, false)
        // Rows are re-checked on every resume; a page without rows shows the play icon.
        if (!rows.isNullOrEmpty()) {
            checkAllContentDownloadedOrNot(rows)
        } else {
            playPauseStatusChange(true)
        }
        CommonUtils.setLog(TAG, "onResume......................")
    }

    override fun onScrollChanged() {
        if (isAdded) {
            // The header height adds the top view's top margin, the art's and both detail blocks'
            // margins and heights, and dimen_10_5.
            val headerHeight = topView.marginTop +
                    albumAlbumArtImageView.marginTop +
                    albumAlbumArtImageView.marginBottom +
                    albumAlbumArtImageView.height +
                    llDetails.marginTop +
                    llDetails.marginBottom +
                    llDetails.height +
                    llDetails2.marginTop +
                    llDetails2.marginBottom +
                    llDetails2.height +
                    resources.getDimensionPixelSize(R.dimen.dimen_10_5)
            // The heading bar appears once the scroll passes the header height minus dimen_63. For
            // example, a 900 px header with dimen_63 at 189 px shows it from scrollY 711.
            if (scrollView.scrollY >= headerHeight - resources.getDimensionPixelSize(R.dimen.dimen_63)) {
                headBlur?.visibility = View.INVISIBLE
                rlHeading?.visibility = View.VISIBLE
                // With no art colour yet, the heading takes the home background colour.
                if (headerColor == 0) {
                    rlHeading?.setBackgroundColor(resources.getColor(R.color.home_bg_color))
                } else {
                    rlHeading?.setBackgroundColor(headerColor)
                }
            } else {
                // Below that point the heading is hidden and made transparent. headBlur stays
                // invisible on both sides of the threshold.
                rlHeading?.visibility = View.INVISIBLE
                headBlur?.visibility = View.INVISIBLE
                rlHeading?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
            }
        }
    }

    /**
     * Builds one Track from the row at position and the fetched model's head, appends it to the
     * shared tracks list and returns that same list. Repeated calls therefore accumulate tracks in
     * the order they are made. position must be a valid index into list.
     */
    fun buildPlayableContentList(
        model: PlayableContentModel?,
        list: ArrayList<PlaylistModel.Data.Body.Row>?,
        position: Int
    ): ArrayList<Track> {
        val track = Track(0)
        // A non-empty id must be numeric, since toLong throws on any other text. An empty id gives
        // 0.
        if (!TextUtils.isEmpty(list?.get(position)?.data?.id)) {
            track.id = list?.get(position)?.data?.id!!.toLong()
        } else {
            track.id = 0L
        }
        if (!TextUtils.isEmpty(list?.get(position)?.data?.title)) {
            track.title = list?.get(position)?.data?.title!!
        } else {
            track.title = ""
        }
        if (!TextUtils.isEmpty(list?.get(position)?.data?.subtitle)) {
            track.subTitle = list?.get(position)?.data?.subtitle!!
        } else {
            track.subTitle = ""
        }
        // The stream URL, DRM token and lyrics link come from the fetched model's head, not from
        // the row.
        if (!TextUtils.isEmpty(model?.data?.head?.headData?.misc?.url)) {
            track.url = model?.data?.head?.headData?.misc?.url!!
        } else {
            track.url = ""
        }
        if (!TextUtils.isEmpty(model?.data?.head?.headData?.misc?.downloadLink?.drm?.token)) {
            track.drmToken = model?.data?.head?.headData?.misc?.downloadLink?.drm?.token
        } else {
            track.drmToken = ""
        }
        if (!TextUtils.isEmpty(model?.data?.head?.headData?.misc?.sl?.lyric?.link)) {
            track.lyricsUrl = model?.data?.head?.headData?.misc?.sl?.lyric?.link
        } else {
            track.lyricsUrl = ""
        }
        // The row's type as text; "0" is used only when that text is empty.
        if (!TextUtils.isEmpty(list?.get(position)?.data?.type.toString())) {
            track.subType = list?.get(position)?.data?.type.toString()
        } else {
            track.subType = "0"
        }
        if (!TextUtils.isEmpty(currentPlaylist?.data?.head?.data?.title)) {
            track.playlistName = currentPlaylist?.data?.head?.data?.title
        } else {
            track.playlistName = ""
        }
        // playble_image is preferred, then image, then an empty string.
        if (!TextUtils.isEmpty(list?.get(position)?.data?.playble_image)) {
            track.image = list?.get(position)?.data?.playble_image!!
        } else if (!TextUtils.isEmpty(list?.get(position)?.data?.image)) {
            track.image = list?.get(position)?.data?.image!!
        } else {
            track.image = ""
        }
        if (!list?.get(position)?.data?.misc?.movierights.isNullOrEmpty()) {
            track.movieRights = list?.get(position)?.data?.misc?.movierights.toString()
        } else {
            track.movieRights = ""
        }
        // The parent fields come from the companion mix's head. Empty values leave the Track's
        // defaults in place.
        if (!TextUtils.isEmpty(currentPlaylist?.data?.head?.data?.id!!)) {
            track.parentId = currentPlaylist?.data?.head?.data?.id!!
        }
        if (!TextUtils.isEmpty(currentPlaylist?.data?.head?.data?.title!!)) {
            track.parentName = currentPlaylist?.data?.head?.data?.title
        }
        if (!TextUtils.isEmpty(currentPlaylist?.data?.head?.data?.subtitle!!)) {
            track.parentSubName = currentPlaylist?.data?.head?.data?.subtitle
        }
        if (!TextUtils.isEmpty(currentPlaylist?.data?.head?.data?.image!!)) {
            track.parentImage = currentPlaylist?.data?.head?.data?.image
        }
        track.pageType = DetailPages.ALBUM_DETAIL_PAGE.value
        track.contentType = ContentTypes.AUDIO.value

        // explicit, restricted_download and censor rating are copied only when present; otherwise
        // the Track keeps its own values.
        if (list?.get(position)?.data?.misc?.explicit != null) {
            track.explicit = list[position]?.data?.misc?.explicit!!
        }

        if (list?.get(position)?.data?.misc?.restricted_download != null) {
            track.restrictedDownload = list[position]?.data?.misc?.restricted_download!!
        }

        if (list?.get(position)?.data?.misc?.attributeCensorRating != null) {
            track.attributeCensorRating = list[position]?.data?.misc?.attributeCensorRating.toString()
        }

        if (model != null) {
            com.google.android.gms.measurement.internal.b_2.f(model, track)
        }
        tracks.add(track)
        return tracks
    }

    fun setUpPlayableContentListViewModel(id: String) {
        try {
            // Online, the stream for id is fetched and its result goes to ResultObserver kind 0.
            // Offline, a negative toast is shown and nothing plays. An exception thrown during
            // either path is caught and ignored.
            if (ConnectionUtil(context).ismConnectedToNetwork()) {
                // The first commit's observer (ResultObserver kind 0): its step queues the song at
                // selectedTrackIndex and those after it, or the next song is fetched when it has no stream.
                ViewModelProvider(this@MyMixDetailFragment).get(MoodRadioViewModel::class.java)
                    .fetchPlayableContent(requireContext(), id).observe(this, ResultObserver(this, 0))
            } else {
                val toastMessage = MessageModel(
                    getString(R.string.toast_str_35),
                    getString(R.string.toast_message_5),
                    MessageType.NEGATIVE, true
                )
                CommonUtils.showToast(
                    requireContext(),
                    toastMessage,
                    StringPool.SCREEN_NAME,
                    "setUpPlayableContentListViewModel"
                )
            }
        } catch (e: Exception) {
        }
    }

    override fun startTrackPlayback(selectedTrackPosition: Int, tracksList: List<Track>, seekPosition: Long) {
        try {
            // The PLAY intent carries the start position and the LIBRARY_TRACKS context.
            val intent = Intent(activity as AppCompatActivity, AudioPlayerService::class.java)
            intent.action = "PLAY"
            intent.putExtra("selectedTrackPosition", selectedTrackPosition)
            intent.putExtra("playContextType", PlaybackSource.PlayContextType.LIBRARY_TRACKS)
            // The track list is stored in BaseActivity, as a new ArrayList, before the service
            // starts.
            BaseActivity.setTrackListData(ArrayList(tracksList))
            ContextCompat.startForegroundService(activity as AppCompatActivity, intent)
            // The pause icon is shown only when the host is MainActivity.
            if (activity != null && activity is MainActivity) {
                val mainActivity = activity as MainActivity
                playPauseStatusChange(false)
            }
        } catch (e: Exception) {
        }
    }

    override fun initializeComponent(view: View) {
        // Setup runs in a main coroutine; only the buy-plan listener at the end is set directly.
        mainScope.launch {
            CommonUtils.applyButtonTheme(requireContext(), llPlayAll)
            CommonUtils.applyButtonTheme(requireContext(), llPlayAllActionBar)
            PlaybackSource.screenName = "Album Detail"
            if (arguments != null) {
                // "isPlay" is a string argument: "true" in any letter case gives true, and any
                // other value or an absent one gives false.
                contentId = requireArguments().getString("id").toString()
                isPlay = requireArguments().getString("isPlay").toBoolean()
                if (requireArguments().containsKey("isFromVerticalPlayer")) {
                    isFromVerticalPlayer = requireArguments().getBoolean("isFromVerticalPlayer")
                    Log.d(TAG, "initializeComponent: selectedContentId $contentId")
                }
            }
            backView?.setOnClickListener { requireActivity().onBackPressed() }
            ivBack2?.setOnClickListener { requireActivity().onBackPressed() }
            rlHeading?.visibility = View.INVISIBLE
            // Registers this fragment, so scrolling drives onScrollChanged and the heading bar.
            scrollView?.viewTreeObserver?.addOnScrollChangedListener(this@MyMixDetailFragment)
            rvAlbumlist?.visibility = View.GONE
            shimmerLayout?.visibility = View.GONE
            shimmerLayout?.startShimmer()
            try {
                if (ConnectionUtil(context).ismConnectedToNetwork()) {
                    val albumDetailViewModel =
                        ViewModelProvider(this@MyMixDetailFragment).get(AlbumDetailViewModel::class.java)
                    // Each non-null emission becomes the companion's currentPlaylist before
                    // showMix runs. The row checks and buildPlayableContentList read the mix's
                    // head from there.
                    albumDetailViewModel?.getAlbumDetail(requireContext(), contentId!!)
                        ?.observe(this@MyMixDetailFragment, Observer { playlistDynamicModel ->
                            if (playlistDynamicModel != null) {
                                currentPlaylist = playlistDynamicModel
                                shimmerLayout?.stopShimmer()
                                shimmerLayout?.visibility = View.GONE
                                rvAlbumlist?.visibility = View.VISIBLE
                                showMix(playlistDynamicModel)
                            }
                        })
                } else {
                    val messageModel = MessageModel(
                        getString(R.string.toast_str_35),
                        getString(R.string.toast_message_5),
                        MessageType.NEGATIVE,
                        true
                    )
                    CommonUtils.showToast(
                        requireContext(),
                        messageModel,
                        "AlbumDetailFragment",
                        "setUpAlbumDetailListViewModel"
                    )
                    // Offline, a toast is shown, then the mix is loaded from the device on IO and
                    // the list is shown on Main.
                    ioScope.launch {
                        loadOfflinePlaylistCoroutine(this@MyMixDetailFragment)
                        withContext(Dispatchers.Main) {
                            shimmerLayout?.stopShimmer()
                            shimmerLayout?.visibility = View.GONE
                            // The mix's downloaded songs (loadOfflinePlaylistCoroutine) show.
                            rvAlbumlist?.visibility = View.VISIBLE
                        }
                    }
                }
            } catch (e: Exception) {
            }
            // The repository is shared through TracksRepository.instance and created the first
            // time it is missing.
            var repository = TracksRepository.instance
            if (repository == null) {
                repository = TracksRepository()
                TracksRepository.instance = repository
            }
            // From here on the presenter reports to this fragment, which is how startTrackPlayback
            // is reached.
            tracksViewModel = TracksPresenterImpl(repository, this@MyMixDetailFragment)
            llPlayAll?.setOnClickListener { onPlayAllClick() }
            llPlayAllActionBar?.setOnClickListener { onPlayAllClick() }
            CommonUtils.applyBuyPlanTheme(requireContext(), llBuyPlan)
            CommonUtils.applyShowPlanTheme(requireContext(), llShowPlan)
            threeDotMenu?.setOnClickListener(this@MyMixDetailFragment)
            threeDotMenu2?.setOnClickListener(this@MyMixDetailFragment)
            ivFavorite?.setOnClickListener(this@MyMixDetailFragment)
            ivFavoriteActionBar?.setOnClickListener(this@MyMixDetailFragment)
            CommonUtils.setPageBottomSpacing(
                scrollView,
                requireContext(),
                resources.getDimensionPixelSize(R.dimen.dimen_0),
                resources.getDimensionPixelSize(R.dimen.dimen_0),
                resources.getDimensionPixelSize(R.dimen.dimen_0),
                0
            )
        }
        // Set outside the coroutine, so the buy-plan tap works as soon as this method returns.
        llBuyPlan.setOnClickListener { CommonUtils.openSubscriptionDialog(requireContext()) }
    }

    /** Colours the heading bar and the status bar (a page without art takes the home colour). */
    fun applyToolbarColor(color: Int) {
        // The view is looked up by id; nothing is painted when the fragment has no view.
        view?.findViewById<View>(R.id.rlHeading)?.setBackgroundColor(color)
        changeStatusBarColor(color)
    }

    /** The mix's art ([bitmap]) was read: its dominant colour becomes the heading colour. */
    fun applyPaletteColors(palette: androidx.palette.graphics.Palette?, bitmap: android.graphics.Bitmap) {
        // A null palette keeps headerColor. Otherwise the dominant colour replaces it, with the
        // current value as the fallback.
        headerColor = palette?.getDominantColor(headerColor) ?: headerColor
        // The colour is only stored while detached; it is applied when the fragment is attached.
        if (isAdded) applyToolbarColor(headerColor)
    }

    /** Shows the mix's art in its header, the heading in [color] (0: the home colour). */
    fun loadArtImage(color: Int) {
        val image = dynamicPlaylist?.data?.head?.data?.image
        // The image is loaded only when the mix head has a non-empty image, with the gradient
        // placeholder while it loads.
        if (!image.isNullOrEmpty()) {
            app.util2.ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, requireContext(), albumAlbumArtImageView, image)
        }
        applyToolbarColor(if (color == 0) ContextCompat.getColor(requireContext(), R.color.home_bg_color) else color)
    }

    /** "Play all" from the mix's song [id] ([title]; [type] the mix's title): the mix queued around it. */
    fun startPlayAll(id: String, title: String, type: String) {
        CommonUtils.setLog(TAG, "play all from $id $title of $type")
        // Goes straight to the stream request for id; the button state is left unchanged here.
        setUpPlayableContentListViewModel(id)
    }

    /**
     * These fields are static, so every instance of this page shares them and they outlive the
     * fragment.
     */
    companion object {
        /** [checkAllContentDWOrNot] of [fragment], as its continuation (MyMixCheckContinuation) resumes it. */
        @JvmStatic
        suspend fun checkAllContentDWOrNot(fragment: MyMixDetailFragment, list: List<PlaylistModel.Data.Body.Row?>?): Boolean =
            fragment.checkAllContentDWOrNot(list)

        /**
         * Holds the mix last loaded by any instance; a newer load replaces it.
         */
        var currentPlaylist: PlaylistDynamicModel? = null
        /** The same, as the list step (AlbumDetailsListLambda) spells it. */
        var cureentPlaylist: PlaylistDynamicModel?
            get() = currentPlaylist
            set(value) { currentPlaylist = value }
        /** The mix last loaded, under the name its play-all step reads it by. */
        @JvmField var playlistDynamicModel: PlaylistDynamicModel? = null
        /**
         * The row whose stream play-all requests; onPlayAllClick resets it to 0.
         */
        var selectedTrackIndex = 0
        /** The row play-all starts at, as the play-all step reads it. */
        var selectedRowIndex: Int
            get() = selectedTrackIndex
            set(value) { selectedTrackIndex = value }
    }
}
