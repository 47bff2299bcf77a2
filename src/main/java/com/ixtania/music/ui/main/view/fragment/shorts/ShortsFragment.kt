/*
 * Plays a vertical, snapping list of short videos from one series. It finds the season holding the
 * requested short, builds that season's track list (trailer first when given, cut off for free
 * users) and hands a window of at most six of those tracks to the adapter. When a scroll settles
 * near either end of the window, the window slides by one track. The entering track takes a player
 * from the content-id pool, from the index-keyed preload map or from a new quick player, and after
 * each slide nearby players are preloaded and distant ones released. The window bounds, the three
 * player collections and the companion flags are shared state that the lifecycle callbacks pause,
 * reset or release. Picture-in-picture is entered with a play/pause action whose broadcast the
 * fragment's own receiver handles, and sendPlaybackEvent reports stream analytics for a track.
 */
package com.ixtania.music.ui.main.view.fragment.shorts

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analytics.event.StreamEvent
import app.analytics.event.StreamStartEvent
import app.analytics.event.StreamTriggerEvent
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Rational
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.b0_2
import androidx.recyclerview.widget.SnapHelper
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.data.model.PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track
import app.analytics2.EventManager
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.customview.CustomTabView
import app.data.preference.SharedPrefHelper
import com.ixtania.myplay.activity.R
import app.binding.RecyclerProgressBinding
import app.state.ResourceStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.shorts.ShortsAdapter
import app.viewmodel.VideoViewModel
import utils.DateConverter
import app.viewmodel.LiveDataFactory
import viewmodel.ShortsListViewModel
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

/**
 * Vertical shorts player.
 *
 * Only a sliding window of the loaded tracks is handed to the adapter; players of
 * nearby tracks are preloaded, and players of tracks leaving the window are kept
 * in a shared pool so they can be reused when the track comes back.
 */
class ShortsFragment : BaseFragment() {

    /**
     * Created in initializeComponent; every position it reports is relative to shortsList, the
     * window, not to allShortsData.
     */
    lateinit var rvLayoutManager: LinearLayoutManager
    /**
     * Window-relative position the debounced scroll check in initializeComponent last settled on.
     */
    var lastPosition = 0
    var isTransitioning = false
    /**
     * Released and set to null in onDestroy.
     */
    var primaryPlayer: ExoPlayer? = null

    lateinit var binding: RecyclerProgressBinding
    private lateinit var videoViewModel: VideoViewModel
    private var isShorts: Boolean = false
    /**
     * Read and cleared once in onResume; when it was set, the window's pool entries are dropped
     * and either the pending content is rebuilt or the adapter rebinds.
     */
    var pendingRefresh = false

    var selectedTrack: Track? = null
    var shortsData: ShortsDataModel? = null

    lateinit var rvAdapter: ShortsAdapter

    /** Set once the list moved on to the next short by itself (RunnableDispatcher kind 18); ResetFlagSuspendLambda clears it. */
    var hasMovedToNext = false

    /** The shorts listed, under the name the posted steps read them. */
    val trackList get() = shortsList

    /**
     * Holds the selected track's own prePlayer (see playAtPosition), not a separate player; the
     * PiP receiver toggles it and onDestroy releases it.
     */
    var mainPlayer: ExoPlayer? = null

    @JvmField val bufferTimeoutMs = 5000L
    /**
     * Keyed by absolute index into allShortsData, not by content id, so its entries only stay
     * meaningful while allShortsData keeps its order; setupShortsList clears it before replacing
     * the list.
     */
    private val preloadedPlayers = mutableMapOf<Int, ExoPlayer>()
    /**
     * Filled from the arguments with toString, so a missing argument becomes the text "null",
     * which is why it is compared against "null" later.
     */
    private var playlistId: String = ""
    var contentId: String = ""
    private var playerType: String = ""

    /** The series and the short to play, and the series' type, under the names the list's observer (FragmentTabObserver) uses. */
    var shortsDataModel: ShortsDataModel?
        get() = shortsData
        set(value) { shortsData = value }
    /**
     * Reads and writes contentId itself; it has no storage of its own.
     */
    var contentUrl: String
        get() = contentId
        set(value) { contentId = value }
    val typeId: String get() = playerType

    /** The feed of shorts after the one playing (FragmentTabObserver): [fetchShortsFeed]. */
    fun loadShortsFeed() = fetchShortsFeed()

    // Tracks currently handed to the adapter
    val shortsList = ArrayList<Track>()
    // All loaded tracks
    val allShortsData = ArrayList<Track>()
    /**
     * startIndex and endIndex are the inclusive bounds, in allShortsData, of the tracks in
     * shortsList; for a full window endIndex - startIndex is windowSize - 1, e.g. 1..6.
     */
    var startIndex = 0
    var endIndex = 0
    /**
     * A slide only happens when more than windowSize tracks are loaded; with 10 tracks the window
     * holds 6 and can move through indices 0..9.
     */
    private val windowSize = 6
    /**
     * Tracks within two indices of either end of the window get preloaded players, and preloaded
     * or pooled players beyond that band are released.
     */
    private val preloadRadius = 2

    // Players of tracks that left the window, keyed by content id
    private val sharedPlayers = mutableMapOf<String, ExoPlayer>()

    /**
     * These flags belong to the class, so every instance shares them and they keep their values
     * after a fragment is destroyed.
     */
    companion object {
        var isInPip = false
        var isForeground = false
        var isActive = false
        /** The first short bound after the list opens shows the trailer banner and starts paused. */
        var isFirstLoad = false

        /** Plays the short at [position] as the selected one ([reason]: why it was chosen). */
        @JvmStatic
        fun playAtPosition(fragment: ShortsFragment, position: Int, reason: Int) {
            // position is window-relative; an index outside shortsList returns without touching
            // the selection, and a track without a player leaves mainPlayer null so nothing plays.
            val track = fragment.shortsList.getOrNull(position) ?: return
            fragment.selectedTrack = track
            fragment.mainPlayer = track.data.prePlayer
            fragment.mainPlayer?.play()
        }

        /**
         * Scrolls the list by the given distance in small steps on the main thread
         * and calls onComplete once all steps are done.
         */
        @JvmStatic
        fun smoothScrollBy(recyclerView: RecyclerView, distance: Int, onComplete: () -> Unit) {
            // The scroll is spread over 18 ticks of 16 ms. For distance 100 each tick adds about
            // 5.56 to exactPosition, and only the whole-pixel gap to appliedPosition is scrolled
            // (5, then 6, and so on), so fractions carry into the next tick instead of being
            // dropped.
            val frameCount = 18L.toInt()
            val frames = frameCount.toFloat()
            val startStep = 0 / frames
            val endStep = distance / frames
            var exactPosition = startStep * frames
            var appliedPosition = exactPosition
            var frame = 0
            val handler = Handler(Looper.getMainLooper())
            handler.post(object : Runnable {
                override fun run() {
                    // The runnable reposts itself until 18 ticks have run; onComplete runs on the
                    // following tick, about 288 ms after the first scroll.
                    if (frame < frameCount) {
                        frame++
                        exactPosition += endStep
                        // toInt truncates toward zero, so a negative distance is scrolled upward
                        // in the same whole-pixel steps.
                        val delta = (exactPosition - appliedPosition).toInt()
                        if (delta != 0) {
                            recyclerView.scrollBy(0, delta)
                            appliedPosition += delta
                        }
                        handler.postDelayed(this, 16L)
                    } else {
                        onComplete()
                    }
                }
            })
        }

        /**
         * Moves the window by one track when the list is scrolled near one of its ends,
         * reusing pooled or preloaded players for the track that enters the window.
         */
        @JvmStatic
        fun smoothScrollWithCallback(recyclerView: RecyclerView, distance: Int, onComplete: () -> Unit) =
            smoothScrollBy(recyclerView, distance, onComplete)

        // Example: with 10 tracks and the window at 0..5, settling on position 4 while scrolling
        // down removes track 0, moves the bounds to 1..6 and appends track 6; the track being
        // viewed moves from position 4 to 3 in the list.
        @JvmStatic
        fun slideWindow(fragment: ShortsFragment, position: Int, scrollDir: Int) {
            with(fragment) {
                // A list that fits in one window never slides, so no player moves between the maps
                // for it.
                if (allShortsData.size <= windowSize) return

                // position is window-relative and scrollDir is the dy of the last scroll event,
                // positive when moving down the list. Forward needs position 4 or later and a
                // track after the window; backward needs position 0 or 1 and a track before it.
                val shouldSlideForward = scrollDir > 0 && position >= windowSize - 2 && endIndex < allShortsData.size - 1
                val shouldSlideBackward = scrollDir < 0 && position <= 1 && startIndex > 0

                // These locals only alias the fragment's own maps and list, so every edit through
                // them changes fragment state.
                val newPlayers = preloadedPlayers
                val currentWindow = shortsList
                val sharedPool = sharedPlayers
                if (shouldSlideForward) {
                    if (endIndex < allShortsData.size - 1) {
                        val trackToRemove = currentWindow[0]
                        // The leaving track's player moves into the content-id pool and is
                        // detached from the track before the track leaves the window.
                        saveToSharedPool(trackToRemove)

                        currentWindow.removeAt(0)
                        startIndex++
                        endIndex++

                        val nextTrack = allShortsData[endIndex]
                        // The entering track prefers its pooled player by content id, then a
                        // preloaded one at its absolute index, then a newly built quick player; if
                        // building fails as well, the track enters with no player.
                        val sharedPlayer = sharedPool[nextTrack.data.id]
                        if (sharedPlayer != null) {
                            nextTrack.data.prePlayer = sharedPlayer
                            sharedPool.remove(nextTrack.data.id)
                            CommonUtils.logDebugMessage("SlidingWindow", "Used shared player for content ${nextTrack.data.id}")
                        } else {
                            val newPlayer = newPlayers[endIndex]
                            if (newPlayer != null) {
                                nextTrack.data.prePlayer = newPlayer
                                // Removing the map entry hands the player to the track, so
                                // cleanupPreloaded no longer releases it.
                                newPlayers.remove(endIndex)
                            } else {
                                val emergencyPlayer = createQuickPlayer(endIndex)
                                if (emergencyPlayer != null) {
                                    nextTrack.data.prePlayer = emergencyPlayer
                                }
                            }
                        }

                        currentWindow.add(nextTrack)

                        // Both notifications use window-relative positions and follow the order of
                        // the list edits: first the removal at the front, then the insertion at
                        // the end.
                        rvAdapter.notifyItemRemoved(0)
                        rvAdapter.notifyItemInserted(currentWindow.size - 1)
                        // Preload runs first, then cleanup releases preloaded players outside
                        // startIndex - 2 .. endIndex + 2 and pooled players whose tracks are
                        // outside that range.
                        preloadNearby()
                        cleanupPreloaded()
                        // The player just pooled for the leaving track is kept, because that
                        // track is still next to the window.
                        cleanupSharedPlayers()
                    }
                } else if (shouldSlideBackward) {
                    // Mirror of the forward slide: the last track leaves into the pool, both
                    // bounds drop by one, and allShortsData[startIndex] enters at the front.
                    if (startIndex > 0) {
                        val trackToRemove = currentWindow[currentWindow.size - 1]
                        saveToSharedPool(trackToRemove)

                        currentWindow.removeAt(currentWindow.size - 1)
                        endIndex--
                        startIndex--

                        val prevTrack = allShortsData[startIndex]
                        val sharedPlayer = sharedPool[prevTrack.data.id]
                        if (sharedPlayer != null) {
                            prevTrack.data.prePlayer = sharedPlayer
                            sharedPool.remove(prevTrack.data.id)
                        } else {
                            val newPlayer = newPlayers[startIndex]
                            if (newPlayer != null) {
                                prevTrack.data.prePlayer = newPlayer
                                newPlayers.remove(startIndex)
                            } else {
                                val emergencyPlayer = createQuickPlayer(startIndex)
                                if (emergencyPlayer != null) {
                                    prevTrack.data.prePlayer = emergencyPlayer
                                }
                            }
                        }

                        currentWindow.add(0, prevTrack)

                        // After re-adding at the front the list has its old size again, so the old
                        // last position is size - 1.
                        rvAdapter.notifyItemRemoved(currentWindow.size - 1)
                        rvAdapter.notifyItemInserted(0)
                        // Example: sliding back from 2..7 to 1..6 out of 10 tracks pools track 7's
                        // player; cleanupSharedPlayers then keeps the ids at 0..8, so that player
                        // survives for a quick return.
                        preloadNearby()
                        cleanupPreloaded()
                        cleanupSharedPlayers()
                    }
                }
            }
        }
    }

    /**
     * Implementers must provide onFinished and onTrackSelected; playTrailer has an empty default,
     * so it may be left out.
     */
    interface PlaybackCallback {
        fun onFinished()
        fun onTrackSelected(track: Track)
        /** The episodes sheet's trailer button (ShortsCallbackImpl, the first commit's, has none). */
        fun playTrailer() {}
    }

    /** The scopes the watchlist's analytics and the exit's job run in. */
    val watchlistScope get() = fragmentScope
    /**
     * Created once per fragment on the main dispatcher and separate from fragmentScope.
     */
    val exitScope = kotlinx.coroutines.CoroutineScope(Dispatchers.Main)

    /** The episodes sheet's picks: an episode plays in the list, the trailer plays first. */
    val episodeCallback = object : PlaybackCallback {
        override fun onFinished() {
            // Scrolls by one full height of the list, which is one page; the completion callback
            // does nothing.
            smoothScrollBy(binding.recyclerView, binding.recyclerView.height) {}
        }

        override fun onTrackSelected(track: Track) {
            selectedTrack = track
            // The empty trailer makes setupShortsList rebuild the list without a trailer track.
            playContent(track.data.id, "")
        }

        override fun playTrailer() {
            // The trailer URL becomes the list's first track. With an empty content id,
            // playContent falls back to season index 0 unless some track's id is empty too.
            playContent("", shortsData?.data?.head?.trailer_url ?: "")
        }
    }

    fun openFragment(fragment: androidx.fragment.app.Fragment) {
        // Adds the given fragment into fl_container on top of this one through
        // BaseFragment.addFragment.
        addFragment(R.id.fl_container, this, fragment, false)
    }

    /**
     * Handles the broadcast sent by the PiP action; after toggling, the action is rebuilt so its
     * icon and title match the new state.
     */
    private val playPauseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "ACTION_PLAY_PAUSE" -> {
                    if (mainPlayer?.isPlaying == true) {
                        mainPlayer?.pause()
                    } else {
                        mainPlayer?.play()
                    }
                    updatePipActions(mainPlayer?.isPlaying == true)
                }
            }
        }
    }

    val tempList = ArrayList<Track>()

    /**
     * Returns early when detached, since requireContext and requireActivity would throw.
     */
    fun updatePipActions(isPlaying: Boolean) {
        if (!isAdded) return

        val playIcon = if (isPlaying)
            Icon.createWithResource(requireContext(), R.drawable.ic_pause)
        else
            Icon.createWithResource(requireContext(), R.drawable.ic_play_mini)

        // Request code 0 with FLAG_UPDATE_CURRENT makes each call update the same broadcast
        // pending intent rather than add another; FLAG_IMMUTABLE is mandatory for apps targeting
        // Android 12 or later.
        val action = RemoteAction(
            playIcon,
            if (isPlaying) "Pause" else "Play",
            if (isPlaying) "Pause the video" else "Play the video",
            PendingIntent.getBroadcast(
                requireContext(),
                0,
                Intent("ACTION_PLAY_PAUSE"),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )

        val params = PictureInPictureParams.Builder()
            .setActions(listOf(action))
            .build()

        requireActivity().setPictureInPictureParams(params)
    }

    /**
     * Order matters: the activity is told the shorts screen closes, then back is pressed, then the
     * source recorded before this screen is restored as the current one.
     */
    fun closeShorts()
    {
        if (activity != null && activity is MainActivity) {
            (activity as MainActivity).onShortsClosed()
            (activity as MainActivity).onBackPressed()
            (activity as MainActivity).setSourceDetails(MainActivity.previousScreenSource, MainActivity.previousScreenSourceName)
        }
    }

    /**
     * Rebuilds the list from the season of the first row that contains contentId; with seasons
     * [S0, S1] where S1 holds the id, season 1 is used. The progress bar is hidden and the tab
     * icon shows the series image first.
     */
    fun playContent(contentId: String, trailer: String) {
        binding.progressBar.visibility = View.GONE

        val customTabView = (activity as MainActivity).findViewById<CustomTabView>(R.id.tabMenu)
        customTabView?.updateShortsImage(shortsData?.data?.head?.image)


        // An empty row list leaves nothing to play: the shorts screen is popped when the back
        // stack has more than one entry, otherwise the first tab is shown.
        if (shortsData?.data?.body?.rows?.isEmpty() == true) {
            if ((activity as MainActivity).supportFragmentManager.backStackEntryCount > 1) {
                closeShorts()
            } else {
                (activity as MainActivity).switchTab(0)
            }

            return
        }

        var rkPosition = -1
        var cntPosition = -1

        // Only the first row's seasons are searched; if that row has no seasons list, the let
        // block is skipped and nothing is rebuilt.
        shortsData?.data?.body?.rows?.get(0)?.seasons?.let { seasonList ->
            val seasonCount = seasonList.size
            // rkPosition is overwritten on every pass, so it names the matching season only when
            // cntPosition was found; otherwise the else branch uses season 0.
            for (rk in 0 until seasonCount) {
                val trackList = seasonList[rk].data.misc.tracks
                cntPosition = trackList.indexOfFirst { it.data.id == contentId }
                rkPosition = rk
                if (cntPosition >= 0) break
            }

            if (rkPosition >= 0 && cntPosition >= 0
            ) {
                setupShortsList(rkPosition, contentId, trailer)
            } else {
                setupShortsList(0, contentId = contentId, trailer = trailer)
            }
        }

    }

    /**
     * Builds the track list for the season at index and installs it as allShortsData with a window
     * into it, releasing the players of the old list and window. It then preloads nearby players
     * and, when contentId is in the list, centres the window on it and scrolls to it.
     */
    fun setupShortsList(index: Int, contentId: String, trailer: String) {
        val newList = ArrayList<Track>()

        // Add trailer if available
        if (trailer.isNotEmpty()) {
            val trailerTrack = Track()
            trailerTrack.data.trailerUrl = trailer
            trailerTrack.data.isTrailer = true
            trailerTrack.data.id = "1001"
            newList.add(trailerTrack)
        }

        val seasons = shortsData?.data?.body?.rows?.get(0)?.seasons
        val seasonCount = seasons?.size ?: 0

        // Without any season a message is shown and the screen closes before any list or player
        // state is touched.
        if (seasonCount <= 0) {
            CommonUtils.showMessage(
                requireContext(),
                MessageModel(
                    getString(R.string.discover_str_17),
                    getString(R.string.discover_str_17),
                    MessageType.NEUTRAL,
                    true
                )
            )

            closeShorts()
            return
        }

        // An index past the last season leaves every list, window bound and player unchanged.
        if (seasonCount > index) {
            val misc = seasons?.get(index)?.data?.misc
            val totalEpisode = misc?.tracks?.size ?: 0

            if (misc != null) {
                var playCount = 0
                for (track in misc.tracks) {
                    // When a trailer is present, stale players attached to the season's tracks are
                    // released and dropped before the list is rebuilt.
                    if (trailer.isNotEmpty()) {
                        track.data.prePlayer?.release()
                        track.data.prePlayer = null
                    }

                    newList.add(track)

                    // Free users only get the tracks up to the first subscription-only one
                    if (!CommonUtils.isPaidUser()) {
                        // Example: tracks A, S (subscription-only), B, C (subscription-only), D
                        // with contentId B give A, S, B, C. Subscription tracks before the chosen
                        // one do not stop the loop, and from the chosen one on, the first
                        // subscription-only track is added before the break.
                        if (contentId.isNotEmpty() && contentId != "nothing") {
                            if (track.data.id == contentId) {
                                if (track.data.misc.movierights.orEmpty().contains(PlanNames.SVOD.name)) {
                                    break
                                }
                                playCount = 1
                            }
                            if (playCount == 1) {
                                if (track.data.misc.movierights.orEmpty().contains(PlanNames.SVOD.name)) {
                                    break
                                }
                            }
                        } else if (track.data.misc.movierights.orEmpty().contains(PlanNames.SVOD.name)) {
                            break
                        }
                    }
                }
            }

            // Initialize all shorts data
            preloadedPlayers.values.forEach { it.release() }
            // Entries are cleared as well as released because their keys are indices into the old
            // allShortsData and would name other tracks in the new one.
            preloadedPlayers.clear()
            allShortsData.clear()
            allShortsData.addAll(newList)

            // Initialize sliding window
            if (allShortsData.size >= windowSize) {
                // Players of the outgoing window are released and detached before shortsList is
                // replaced, so no old track keeps a released player.
                cleanupCurrentWindow()
                startIndex = 0
                endIndex = windowSize - 1
                shortsList.clear()
                // addAll copies the subList, so later edits to shortsList do not touch
                // allShortsData; a fresh window covers indices 0..5.
                shortsList.addAll(allShortsData.subList(startIndex, endIndex + 1))
            } else {
                // A list shorter than the window is shown whole, in place of the list shown before
                // (the episodes sheet's trailer and episodes rebuild it).
                cleanupCurrentWindow()
                shortsList.clear()
                shortsList.addAll(newList)
            }

            // Preload players around the window
            preloadNearby()


            // Fallback if no content is available
            if (shortsList.isEmpty() && newList.size <= 2) {
                // Fills the window with newList only when it came out empty and holds at most two
                // tracks.
                shortsList.clear()
                shortsList.addAll(newList)
            }

            // totalEpisode counts every track of the season, including those cut off for free
            // users; the adapter also gets the series title and description.
            if (shortsList.isNotEmpty() && seasonCount > index) {
                rvAdapter.updateTracks(shortsList,
                    totalEpisode,
                    shortsData?.data?.head?.title.toString(),
                    shortsData?.data?.head?.description.toString())
            }

            if (contentId.isNotEmpty() && contentId != "nothing") {
                // Example: with 10 tracks and the id at index 7 the window becomes 4..9 and the
                // list scrolls to position 3; at index 1 it is 0..5 at position 1; at index 8 it
                // is 5..9, five tracks, because only the end is clamped.
                val contentIndex = allShortsData.indexOfFirst { it.data.id == contentId }
                if (contentIndex != -1) {
                    // Center the window around the selected content
                    val newStartIndex = maxOf(0, contentIndex - windowSize / 2)
                    val newEndIndex = minOf(allShortsData.size - 1, newStartIndex + windowSize - 1)

                    startIndex = newStartIndex
                    endIndex = newEndIndex
                    shortsList.clear()
                    shortsList.addAll(allShortsData.subList(startIndex, endIndex + 1))
                    // The whole data set is redrawn because the window can move by several tracks
                    // at once.
                    rvAdapter.notifyDataSetChanged()

                    val relativeIndex = contentIndex - startIndex
                    binding.recyclerView.scrollToPosition(relativeIndex)
                } else {
                    // A content id not found in the list, or no id at all, starts the view at the
                    // top of the window.
                    binding.recyclerView.scrollToPosition(0)
                }
            } else {
                binding.recyclerView.scrollToPosition(0)
            }
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Hiding pauses every window player on the main thread; nothing here resumes them when
            // the fragment is shown again.
            fragmentScope.launch {
                withContext(Dispatchers.Main) {
                    shortsList.forEach { track ->
                        track.data.prePlayer?.pause()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        isForeground = true
        CommonUtils.logDebugMessage("checkLifeCycler", "onStart")
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
        // The flag is cleared before the refresh work runs, so one request refreshes exactly one
        // resume.
        val shouldRefresh = pendingRefresh
        pendingRefresh = false

        if(shouldRefresh) {

            for (track in shortsList)
            {
                // Only the pool map entries for the window's ids are removed; the players
                // themselves are not released here.
                sharedPlayers.remove(track.data.id)
            }

            // A stored text of "null" counts as no pending content; a pending id rebuilds the
            // whole list around it, otherwise the adapter only rebinds.
            if (SharedPrefHelper.getInstance().getPendingContent().isNotEmpty() &&
                SharedPrefHelper.getInstance().getPendingContent() != "null"
            ) {
                playContent(SharedPrefHelper.getInstance().getPendingContent(), "")
            } else {
                rvAdapter.notifyDataSetChanged()
            }


        }

        CommonUtils.logDebugMessage("checkLifeCycler", "onResume")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

    }

    override fun onPause() {
        super.onPause()
        CommonUtils.logDebugMessage("checkLifeCycler", "onPause $isInPip")
        // While in PiP the fragment is paused but still visible, so isForeground stays true;
        // onStop clears it in both cases.
        if (!isInPip) {
            isForeground = false
        } else {
            return
        }
    }



    override fun onStop() {
        super.onStop()
        CommonUtils.logDebugMessage("checkLifeCycler", "onStop")
        isForeground = false

        // Pause all current players
        shortsList.forEach { track ->
            if (track.data?.prePlayer?.isPlaying == true) {
                track.data?.prePlayer?.pause()
            }
        }
    }

    /**
     * Handles PiP mode changes: hides the player controls and the status bar while in PiP.
     */
    override fun onPictureInPictureModeChanged(isInPIPMode: Boolean) {
        // In PiP the controls and status bar are hidden and the bottom padding is removed; leaving
        // PiP shows the status bar and restores dimen_62 as bottom padding. isInPip follows the
        // mode either way.
        super.onPictureInPictureModeChanged(isInPIPMode)

        if (isInPIPMode) {
            hideControls()
            (activity as MainActivity).hideStatusBar()
            binding.contentLayout.setPadding(0, 0, 0, 0)

            isInPip = true
        } else {
            // Exiting PiP

            // Restore status bar
            (activity as MainActivity).showStatusBar()

            // Reset padding
            val padding = resources.getDimensionPixelSize(R.dimen.dimen_62)
            binding.contentLayout.setPadding(0, 0, 0, padding)

            isInPip = false
        }

        (activity as MainActivity).updateNavigationBar()


        }

	fun hideControls() {
		// Uses the first item that is even partly visible, and only a ShortViewHolder has its seek
		// bar, pause icon and mini progress hidden.
		val currentPosition = rvLayoutManager.findFirstVisibleItemPosition()
		val currentViewHolder = binding.recyclerView.findViewHolderForAdapterPosition(currentPosition)

		(currentViewHolder as? ShortsAdapter.ShortViewHolder)?.let { vh ->
			if (rvAdapter.context != null) {
				vh.binding.apply {
					seekBarLayout.visibility = View.GONE
					pauseImg.visibility = View.GONE
					progressMini.visibility = View.GONE
				}
			}
		}

	}

    /**
     * Enters Picture-in-Picture (PiP) mode for the fully visible track if it is playing,
     * using the current player view as source rect and adding a play/pause action.
     */
    fun enterPipMode() {


            // NO_POSITION (-1) is returned when no item is fully visible, and then PiP is not
            // entered.
            val currentPosition = rvLayoutManager.findFirstCompletelyVisibleItemPosition()

            if (currentPosition < 0) {
                return
            }

            if (shortsList.size > currentPosition)
            {
                val track = shortsList[currentPosition]

                CommonUtils.logDebugMessage("fasdfasfsa",track.data?.prePlayer?.isPlaying.toString())

                // Only a player that reports not playing stops the call; a track without a player
                // yields null, which is not false, so PiP still starts.
                if (track.data?.prePlayer?.isPlaying == false) return

                isInPip = true


                // The source rect is taken now in screen coordinates; if the adapter has no
                // current player view it stays empty.
                val hitbox = Rect()
                rvAdapter.currentPlayerView?.getGlobalVisibleRect(hitbox)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // PiP is entered from a pre-draw callback so contentLayout has a measured
                    // size; until both sides are positive the listener stays and the frame is
                    // still drawn because it returns true.
                    binding.contentLayout.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            val width = binding.contentLayout.width
                            val height = binding.contentLayout.height

                            if (width > 0 && height > 0) {
                                // A fixed 3:4 ratio is requested whatever the video's own size.
                                val aspectRatio = Rational(3, 4)

                                val playIntent = Intent("ACTION_PLAY_PAUSE")
                                val pendingIntent = PendingIntent.getBroadcast(
                                    requireContext(),
                                    0,
                                    playIntent,
                                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                )
                                val playAction = RemoteAction(
                                    Icon.createWithResource(requireContext(), R.drawable.ic_pause),
                                    "Play/Pause",
                                    "Play or Pause the video",
                                    pendingIntent
                                )

                                val pipParams = PictureInPictureParams.Builder()
                                    .setAspectRatio(aspectRatio)
                                    .setActions(listOf(playAction))
                                    .setSourceRectHint(hitbox)
                                    .build()

                                // The same params are used to enter PiP and are then set as the
                                // activity's current PiP params.
                                requireActivity().enterPictureInPictureMode(pipParams)
                                requireActivity().setPictureInPictureParams(pipParams)

                                // Remove the listener once done
                                binding.contentLayout.viewTreeObserver.removeOnPreDrawListener(this)
                            }

                            return true
                        }
                    })
                }
            }

        }

    /**
     * eventType 1 sends a StreamEvent with watched time and completion; any other value sends a
     * trigger event and a start event with the same descriptive fields.
     */
    fun sendPlaybackEvent(eventType: Int, track: Track) {
        val data = HashMap<String, String>()

        if(track.data.playable.isNotEmpty()) {
            data["Minis Quality"] = "" + track.data.playable[0].key ?: ""
        }
        data["Connection Type"] =
            ConnectionUtil(context).getNetworkType()
        if (ConnectionUtil(context).checkConnection(false)) {
            data["Consumption Type"] = "Online"
        } else {
            data["Consumption Type"] = "Offline"
        }
        data["Content ID"] = "" + track.data.id ?: ""
        data["Content Pay Type"] = "" + track.data.misc.movierights
        data["Episode Number"] = "" + track.data.episode ?: ""
        data["Genre"] =
            "" + shortsData?.data?.head?.genre
        data["Language"] =
            "" + shortsData?.data?.head?.lang
        data["Original Album Name"] =
            "" + shortsData?.data?.head?.title
        data["Release_Date"] =
            "" + DateConverter.convertDate(
                "yyyy/MM/dd HH:mm:ss",
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                shortsData?.data?.head?.releasedate
            )
        data["source"] =
            "" + MainActivity.screenSource + "_" + MainActivity.screenSourceName
        data["Year of release"] =
            "" + DateConverter.convertDate(
                "yyyy/MM/dd HH:mm:ss",
                "yyyy",
                shortsData?.data?.head?.releasedate
            )
        data["age_rating"] = "" + shortsData?.data?.head?.attributeCensorRating
        data["content_name"] =
            "" + shortsData?.data?.head?.title + " (" + track.data.name + ")"
        data["content_type_id"] = "" + track.data.type
        data["keywords"] = "" + track.data.hastags ?: ""
        data["pid"] = "" + track.data.id ?: ""
        data["pname"] =
            "" + shortsData?.data?.head?.title
        data["screen_name"] = "Vertical Player"
        // The text has the form source,name,,title, using the track title when the series title is
        // empty.
        data["source_page name"] =
            MainActivity.screenSource +","+MainActivity.screenSourceName+","+ if (TextUtils.isEmpty(shortsData?.data?.head?.title))
                ","+track.data.title
            else
            ","+shortsData?.data?.head?.title

        data["content_type"] = "Minis"
        data["player_type"] = "vertical"

        // Only this branch adds duration, length and completion keys; the paid-user key is written
        // with its trailing space in both branches.
        if (eventType == 1) {
            CommonUtils.logDebugMessage("checkStreamEventCalling", "Stream")
            if (!CommonUtils.isPaidUser())
            {
                data["streamed_by_paid_user "] = "no"
            }
            else
            {
                data["streamed_by_paid_user "] = "yes"
            }

            data["duration"] =
                "" + track.data.duration

            data["duration_fg"] = ""+ track.data.duration

            // The player's duration in ms as text, or the text "null" when the track has no
            // player.
            data["length"] = track.data.prePlayer?.duration.toString()

            // The watched time is taken from the player's current position, in seconds.
            var durationSeconds: Double = TimeUnit.MILLISECONDS.toSeconds(track.data.prePlayer?.currentPosition ?: 0L).toDouble()

            // Example: position 45 500 ms and duration 60 000 ms give 45 s of 60 s, and completion
            // 100 * 45 / 60 = 75.0 replaces durationSeconds. When the duration is unknown or not
            // positive, durationSeconds stays the watched seconds.
            val totalDurationSeconds: Long? = track.data.prePlayer?.duration?.let { TimeUnit.MILLISECONDS.toSeconds(it) }
            if(track.data.duration <= 0 && track.data.prePlayer != null && track.data.prePlayer?.currentPosition!=null && track.data.prePlayer?.currentPosition!!>0)
            {
                durationSeconds = TimeUnit.MILLISECONDS.toSeconds(track.data.prePlayer?.currentPosition!!).toDouble()
            }
            try {
                if(totalDurationSeconds!=null && durationSeconds>0 && totalDurationSeconds>0)
                {
                    val percentageCompletion = (100 * durationSeconds)/totalDurationSeconds
                    durationSeconds = percentageCompletion
                }

            }catch (ex:Exception){

            }
            try {
                // ###.## rounds to at most two decimals, e.g. 33.3333 to 33.33; DecimalFormat
                // follows the default locale, and if the text cannot be parsed back the catch
                // keeps the unrounded value.
                val decimalFormat = DecimalFormat("###.##")
                val percentage: String = decimalFormat.format(durationSeconds)
                durationSeconds = percentage.toDouble()
            }catch (ex:Exception){

            }


            // The value is sent truncated to a whole number, and the key is left out when it is 0,
            // e.g. with no player or no position yet.
            if(durationSeconds>0) {
                val durationInSeconds = durationSeconds.toInt()
                data["Percentage Completion"] = "" + durationInSeconds
            }


            // The duration and duration_fg values set earlier from track.data.duration are
            // overwritten here with the watched seconds, or 0 without a player.
            val durationSecondsLong = if (track.data.prePlayer != null && track.data.prePlayer?.currentPosition!=null && track.data.prePlayer?.currentPosition!! > 0) {
                TimeUnit.MILLISECONDS.toSeconds(track.data.prePlayer?.currentPosition!!)
            } else {
                0L
            }


            data["duration"] = "" + durationSecondsLong
            data["duration_fg"] = ""+ durationSecondsLong

            EventManager.getInstance().sendEvent(StreamEvent(data))
        } else {
            EventManager.getInstance().sendEvent(StreamTriggerEvent(data))
            // The paid-user key is put only after the trigger event has been handed over and
            // before the start event is sent.
            data["streamed_by_paid_user "] = if (CommonUtils.isPaidUser()) "yes" else "no"
            EventManager.getInstance().sendEvent(StreamStartEvent(data))
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflated with the fragment's own layoutInflater, not the parameter, and without
        // attaching to a parent.
        binding = RecyclerProgressBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun initializeComponent(view: View) {

        videoViewModel = ViewModelProvider(this)[VideoViewModel::class.java]


        val customTabView = (activity as MainActivity).findViewById<CustomTabView>(R.id.tabMenu)
        if(customTabView!=null)
        {
            customTabView.setSelectedTab(6)
        }
        (activity as MainActivity).updateProgress(0,0)
        SharedPrefHelper.getInstance().updateScreenState(2, 7)
        val broadcastIntent = Intent("videoPlayerPIPEvent")
        broadcastIntent.putExtra("EVENT_FOR_FINISH", 118)
        // Sent through LocalBroadcastManager, so only receivers registered with that manager in
        // this process get it.
        LocalBroadcastManager.getInstance(activity as MainActivity).sendBroadcast(broadcastIntent)

        (activity as MainActivity).hideMiniPlayer()
        requireActivity().window.setFlags(0, 0)
        CommonUtils.logDebugMessage("BaseActivityLifecycleMethods", "onCreate")

        (activity as MainActivity).hideHeader()
        (activity as MainActivity).updateNavigationBar()
        (activity as MainActivity).pauseAudioPlayer()
        isForeground = true
        if (ConnectionUtil(requireContext()).isOnline()) {
            // The settings LiveData is observed with an empty observer; nothing here reads its
            // value.
            ViewModelProvider(this)[LiveDataFactory::class.java].apply {
                getUserSettings(requireContext(), "VIDEOPLAYBACK_SETTING")?.observe(this@ShortsFragment) {}
            }
        }

        arguments?.let {
            // getString returns null for a missing key and toString turns that into the text
            // "null", hence the "null" comparisons further on.
            playlistId = arguments?.getString("pId").toString()
            contentId = arguments?.getString("id").toString()
            playerType = arguments?.getString("playerType").toString()
            // True only when the argument is present and true.
            isShorts = arguments?.getBoolean("isShorts", false) == true

            if (playlistId.isNotEmpty() && playlistId != "null") {
                // A playlist id from the arguments is stored so that a later open without one
                // falls back to it below.
                SharedPrefHelper.getInstance().setMinisPlaylistId(playlistId)
            }
        }

		// The root view must hold focus to receive key events, so the back key listener below can
		// fire.
		view.isFocusableInTouchMode = true
		view.requestFocus()
        view.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if ((activity as MainActivity).supportFragmentManager.backStackEntryCount > 1) {
                    closeShorts()
                } else {
                    (activity as MainActivity).switchTab(0)
                }
                true
            } else {
                false
            }
        }

        // This handler is passed to ShortsClickHandler and ShortsScrollListener, and the window
        // listener below removes all of its callbacks and messages each time a new position
        // settles.
        val handler = Handler(Looper.getMainLooper())
        val snapHelper: SnapHelper = b0_2()
        // The adapter is given shortsList itself; the window code edits that list in place and
        // reports each change with notify calls.
        rvAdapter = ShortsAdapter(requireContext(), shortsList, isShorts, ShortsClickHandler(handler, this))
        // Captured by the window listener; holds the last window position it acted on and starts
        // at -1, so the first settle always counts.
        var settledPosition = -1
        rvLayoutManager = LinearLayoutManager(requireContext())

        binding.recyclerView.apply {
            layoutManager = rvLayoutManager
            adapter = rvAdapter
            setHasFixedSize(true)
        }
        // Settling on a short pauses the others and plays it (its check waits on its own handler:
        // the window's listener below clears the shared one).
        binding.recyclerView.addOnScrollListener(ShortsScrollListener(Handler(Looper.getMainLooper()), kotlin.jvm.internal.Ref.ObjectRef(), this, handler, kotlin.jvm.internal.Ref.IntRef().apply { element = -1 }))

        // Attaching the snap helper makes a fling stop on a whole item.
        snapHelper.attachToRecyclerView(binding.recyclerView)

        val runnableHandler = Handler(Looper.getMainLooper())
        var pendingScrollAction: Runnable? = null

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Debounce: each scroll event cancels the previous pending check and posts a new
                // one, so only the check posted after the latest event runs, with that event's dy
                // as the slide direction.
                pendingScrollAction?.let { runnableHandler.removeCallbacks(it) }
                val action = Runnable {
                    val position = rvLayoutManager.findFirstCompletelyVisibleItemPosition()
                    // Settling again on the same position, e.g. after a small drag that snaps
                    // back, does not slide the window a second time.
                    if (position != RecyclerView.NO_POSITION && position != settledPosition) {
                        settledPosition = position
                        lastPosition = position
                        handler.removeCallbacksAndMessages(null)
                        slideWindow(this@ShortsFragment, position, dy)
                    }
                }
                pendingScrollAction = action
                runnableHandler.post(action)
            }
        })

        if ((TextUtils.isEmpty(playlistId) || playlistId == "null") && (!TextUtils.isEmpty(
                SharedPrefHelper.getInstance().getMinisPlaylistId()
            ) || SharedPrefHelper.getInstance().getMinisPlaylistId() != "null")
        ) {
            // Falls back to the stored playlist id when none came with the arguments.
            playlistId = SharedPrefHelper.getInstance().getMinisPlaylistId()
        }

        if ((contentId.isEmpty() || contentId == "null") && (!TextUtils.isEmpty(
                SharedPrefHelper.getInstance().getPendingContent()
            ) || SharedPrefHelper.getInstance().getPendingContent() != "null")
        ) {
            // Likewise the stored pending content id stands in for a missing content id.
            contentId = SharedPrefHelper.getInstance().getPendingContent()
        }

        CommonUtils.logDebugMessage("asdfsafas", "3 p " + playlistId + " c " + contentId + " type " + playerType + " last "+ SharedPrefHelper.getInstance().getPendingContent())

        // With a playlist id the series is fetched and CallbackRouter handles the result; offline,
        // the progress bar is hidden and nothing loads.
        if (playlistId.isNotEmpty() && playlistId != "null") {
            try {
                if (isAdded && context != null) {
                    if (ConnectionUtil(requireContext()).isOnline()) {
                        binding.progressBar.visibility = View.VISIBLE
                        videoViewModel.getPlaylistData(requireContext(), playlistId)
                            ?.observe(viewLifecycleOwner, app.ui.observer.CallbackRouter(this, 26))
                    } else {
                        binding.progressBar.visibility = View.GONE
                    }
                }

            } catch (e: Exception) {
                binding.progressBar.visibility = View.GONE
            }
        } else {

            // Without a playlist id the series already held by the activity is played, then either
            // the feed after it is fetched or, if nothing was listed, the shorts list is
            // requested.
            shortsData = (activity as MainActivity).shortsData
            shortsData?.data?.head?.image
            shortsData?.data?.head?.title

            playContent(contentId = if (contentId.isNotEmpty()) contentId else "", "")

            if (shortsList.isNotEmpty()) {
                fetchShortsFeed()
            } else {
                if (ConnectionUtil(requireContext()).isOnline()){
                    binding.progressBar.visibility = View.VISIBLE
                    val listViewModel = ViewModelProvider(this)[ShortsListViewModel::class.java]
                    listViewModel.getShortsList(requireContext())?.observe(this, com.ixtania.music.ui.main.view.fragment.FragmentTabObserver(this, 2))

                }
            }
        }

        // The receiver and PiP actions need API 26; from API 33 registration must state an export
        // flag, and onDestroyView unregisters under the same version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val filter = IntentFilter("ACTION_PLAY_PAUSE")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireContext().registerReceiver(playPauseReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                requireContext().registerReceiver(playPauseReceiver, filter)
            }
            updatePipActions(mainPlayer?.isPlaying == true)
        }

    }


    /**
     * Only drives the progress bar: the rail data is observed for its status, and any status other
     * than LOADING hides the bar; offline or on an exception the bar is hidden at once.
     */
    fun fetchShortsFeed(){
        try {
            if (isAdded && context != null) {
                if (ConnectionUtil(requireContext()).isOnline()){
                    binding.progressBar.visibility = View.VISIBLE
                    val viewModel = ViewModelProvider(this)[LiveDataFactory::class.java]
                    viewModel.getRailData(requireContext(), 2, "119").observe(this) {
                        if (it.status != ResourceStatus.LOADING) binding.progressBar.visibility = View.GONE
                    }
                }else{
                    binding.progressBar.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            binding.progressBar.visibility = View.GONE
        }
    }

    // ==================== PRELOADING METHODS ====================

    /**
     * Preloads players for the tracks around the current window
     * and for up to three tracks after it.
     */
    fun preloadNearby() {
        if (allShortsData.isEmpty()) return
        try {
            // Preload items around the window
            for (i in maxOf(0, startIndex - preloadRadius)..minOf(allShortsData.size - 1, endIndex + preloadRadius)) {
                if (i !in startIndex..endIndex) {
                    preloadPlayer(i)
                }
            }

            // Also preload a few items ahead for faster navigation
            val nextIndex = if (endIndex < allShortsData.size - 1) endIndex + 1 else null
            if (nextIndex != null) {
                for (i in nextIndex..minOf(allShortsData.size - 1, endIndex + 3)) {
                    preloadPlayer(i)
                }
            }
        } catch (e: Exception) {
            CommonUtils.logDebugMessage("Preloading", "Error starting preloading: ${e.message}")
        }
    }

    /**
     * Preloads a player for a specific index
     */
    fun preloadPlayer(index: Int) {
        // Out-of-range indices and indices already in the map return without building a second
        // player.
        if (index < 0 || index >= allShortsData.size) return
        if (preloadedPlayers.containsKey(index)) return

        try {
            val track = allShortsData[index]
            // A track with no playable entries throws at playable[0]; the catch logs it and the
            // index stays without a player.
            val videoUrl = if (track.data.isTrailer) {
                track.data.trailerUrl
            } else {
                track.data.playable[0].data
            }

            if (videoUrl.isNotEmpty()) {
                // Buffers in ms: at least 5000 kept, at most 10000, 1500 needed before playback
                // starts and 3000 after a rebuffer.
                val loadControl = DefaultLoadControl.Builder()
                    .setBufferDurationsMs(5000, 10000, 1500, 3000)
                    .build()
                val renderersFactory = DefaultRenderersFactory(requireContext()).apply {
                    setEnableDecoderFallback(true)
                }
                val preloadedPlayer = ExoPlayer.Builder(requireContext(), renderersFactory)
                    .setLoadControl(loadControl)
                    .build()

                preloadedPlayer.setMediaItem(CommonUtils.getMediaItem(videoUrl))
                // prepare starts loading the media without playing, since playWhenReady is not
                // set.
                preloadedPlayer.prepare()

                preloadedPlayers[index] = preloadedPlayer
                CommonUtils.logDebugMessage("Preloading", "Preloaded player for index $index")
            }
        } catch (e: Exception) {
            CommonUtils.logDebugMessage("Preloading", "Error preloading player for index $index: ${e.message}")
        }
    }

    /**
     * Cleans up preloaded players outside the preload radius
     */
    fun cleanupPreloaded() {
        try {
            // The band is not clamped to the list, which is harmless for a membership test; e.g.
            // window 3..8 keeps keys 1..10 and releases key 0.
            val validIndices = (startIndex - preloadRadius)..(endIndex + preloadRadius)
            // Keys are collected into a list first so the map is not changed while it is being
            // iterated.
            val toRemove = preloadedPlayers.keys.filter { it !in validIndices }

            toRemove.forEach { index ->
                val player = preloadedPlayers[index]
                player?.let {
                    try {
                        if (it.isPlaying) it.pause()
                        it.release()
                    } catch (e: Exception) {
                        CommonUtils.logDebugMessage("Preloading", "Error releasing preloaded player: ${e.message}")
                    }
                }
                preloadedPlayers.remove(index)
            }

            if (toRemove.isNotEmpty()) {
                CommonUtils.logDebugMessage("Preloading", "Cleaned up ${toRemove.size} preloaded players")
            }
        } catch (e: Exception) {
            CommonUtils.logDebugMessage("Preloading", "Error cleaning up preloaded players: ${e.message}")
        }
    }

    /**
     * Creates a quick player for immediate playback (fallback)
     */
    fun createQuickPlayer(index: Int): ExoPlayer? {
        // Like preloadPlayer but with smaller buffers, and the player is not put in any map.
        if (index < 0 || index >= allShortsData.size) return null

        try {
            val track = allShortsData[index]
            val videoUrl = if (track.data.isTrailer) {
                track.data.trailerUrl
            } else {
                track.data.playable[0].data
            }

            if (videoUrl.isNotEmpty()) {
                // Smaller buffers for immediate playback
                val loadControl = DefaultLoadControl.Builder()
                    .setBufferDurationsMs(2000, 5000, 1000, 2000)
                    .build()
                val renderersFactory = DefaultRenderersFactory(requireContext()).apply {
                    setEnableDecoderFallback(true)
                }
                val quickPlayer = ExoPlayer.Builder(requireContext(), renderersFactory)
                    .setLoadControl(loadControl)
                    .build()

                quickPlayer.setMediaItem(CommonUtils.getMediaItem(videoUrl))
                quickPlayer.prepare()

                // Returned unstored; the caller attaches it to a track and owns it from then on.
                return quickPlayer
            }
        } catch (e: Exception) {
            CommonUtils.logDebugMessage("QuickPlayer", "Error creating quick player for index $index: ${e.message}")
        }

        return null
    }

    /**
     * Saves a player to the shared pool for reuse
     */
    fun saveToSharedPool(track: Track) {
        // Keyed by content id so the player follows the track whatever index it later has; each id
        // holds one pooled player. Clearing prePlayer keeps cleanupCurrentWindow and the per-track
        // loop in onDestroy from releasing the pooled player.
        try {
            val player = track.data.prePlayer
            if (player != null) {
                val contentKey = track.data.id
                sharedPlayers[contentKey] = player
                track.data.prePlayer = null
            }
        } catch (e: Exception) {
            CommonUtils.logDebugMessage("PlayerSharing", "Error saving player to shared pool: ${e.message}")
        }
    }

    /**
     * Releases pooled players whose tracks are no longer near the current window
     */
    fun cleanupSharedPlayers() {
        try {
            // Pooled players of tracks within preloadRadius of the window are kept; any other
            // pooled player is released.
            val keptRange = maxOf(0, startIndex - preloadRadius)..minOf(allShortsData.size - 1, endIndex + preloadRadius)
            // Example: with 10 tracks and window 1..6 the ids at 0..8 are kept, so a pooled player
            // for track 9 is released.
            val currentContentIds = keptRange.map { allShortsData[it].data.id }.toSet()
            val toRemove = sharedPlayers.keys.filter { it !in currentContentIds }

            toRemove.forEach { contentId ->
                val player = sharedPlayers[contentId]
                player?.let {
                    try {
                        if (it.isPlaying) it.pause()
                        it.release()
                    } catch (e: Exception) {
                        CommonUtils.logDebugMessage("PlayerSharing", "Error releasing shared player: ${e.message}")
                    }
                }
                sharedPlayers.remove(contentId)
            }

            if (toRemove.isNotEmpty()) {
                CommonUtils.logDebugMessage("PlayerSharing", "Cleaned up ${toRemove.size} shared players")
            }
        } catch (e: Exception) {
            CommonUtils.logDebugMessage("PlayerSharing", "Error cleaning up shared players: ${e.message}")
        }
    }

    /**
     * Releases the players of the current window
     */
    fun cleanupCurrentWindow() {
        // Releases and detaches the player of every track in shortsList; allShortsData entries are
        // the same track objects, so they lose those players too.
        try {
            shortsList.forEach { track ->
                track.data.prePlayer?.let { player ->
                    try {
                        if (player.isPlaying) player.pause()
                        player.release()
                    } catch (e: Exception) {
                        CommonUtils.logDebugMessage("VideoCleanup", "Error releasing player: ${e.message}")
                    }
                }
                track.data.prePlayer = null
            }
        } catch (e: Exception) {
            CommonUtils.logDebugMessage("VideoCleanup", "Error during current window cleanup: ${e.message}")
        }
    }

    /**
     * Unregisters under the same version check as the registration in initializeComponent.
     */
    override fun onDestroyView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().unregisterReceiver(playPauseReceiver)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        CommonUtils.logDebugMessage("checkLifeCycler", "onDestroy")
        // The activity's music player progress is pushed back to it before the shorts players are
        // released.
        isForeground = false
        (activity as MainActivity).showStatusBar()
        videoViewModel

        (activity as MainActivity).let { mainActivity ->
            mainActivity.musicPlayer?.let { player ->
                mainActivity.updateProgress(
                    player.currentPosition,
                    player.duration
                )
            }
        }

        primaryPlayer?.release()
        primaryPlayer = null

        mainPlayer?.release()
        mainPlayer = null

        // Window players go first, then every loaded track's player, then both maps; each release
        // has its own try, so one failure does not stop the rest.
        try {
            // Clean up current window
            cleanupCurrentWindow()

            // Clean up all shorts data
            allShortsData.forEach { track ->
                track.data.prePlayer?.let { player ->
                    try {
                        if (player.isPlaying) player.pause()
                        player.release()
                    } catch (e: Exception) {
                        CommonUtils.logDebugMessage("VideoCleanup", "Error releasing player: ${e.message}")
                    }
                }
                track.data.prePlayer = null
            }

            // Clean up preloaded players
            preloadedPlayers.values.forEach { player ->
                try {
                    if (player.isPlaying) player.pause()
                    player.release()
                } catch (e: Exception) {
                    CommonUtils.logDebugMessage("VideoCleanup", "Error releasing preloaded player: ${e.message}")
                }
            }
            preloadedPlayers.clear()

            // Clean up shared players
            sharedPlayers.values.forEach { player ->
                try {
                    if (player.isPlaying) player.pause()
                    player.release()
                } catch (e: Exception) {
                    CommonUtils.logDebugMessage("VideoCleanup", "Error releasing shared player: ${e.message}")
                }
            }
            sharedPlayers.clear()
        } catch (e: Exception) {
            CommonUtils.logDebugMessage("VideoCleanup", "Error during cleanup: ${e.message}")
        }
    }

}
