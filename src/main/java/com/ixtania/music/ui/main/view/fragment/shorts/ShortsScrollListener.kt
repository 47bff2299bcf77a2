/*
 * Debounces scrolling of the shorts list and reacts once scrolling has paused. Each scroll event
 * cancels the pending task and posts a new one 50 ms later, so only the last event of a burst does
 * any work. That task plays the item that is fully visible and pauses all the others. It also
 * records playback events, slides the fragment's window of items and preloads one player beyond
 * the window in the scroll direction. The runnable and the last handled position live in Ref
 * holders that are shared with whoever built this listener.
 */
package com.ixtania.music.ui.main.view.fragment.shorts

import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.utils.CommonUtils
import app.data.preference.SharedPrefHelper
import com.ixtania.myplay.activity.R
import kotlin.jvm.internal.Ref

/**
 * The runnable Ref holds the one pending task between scroll events. currentState keeps the
 * position handled by the previous run, so a later run can tell whether the item changed.
 */
class ShortsScrollListener(
    private val handler: Handler,
    private val runnable: Ref.ObjectRef<Runnable?>,
    private val shortsFragment: ShortsFragment,
    private val lifecycleHandler: Handler,
    private val currentState: Ref.IntRef
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Before the first scroll there is no stored task, so removeCallbacks gets a fresh empty
        // Runnable and removes nothing.
        val currentRunnable = runnable.element ?: Runnable {}
        handler.removeCallbacks(currentRunnable)

        runnable.element = ScrollIdleRunnable(
            recyclerView = recyclerView,
            shortsFragment = shortsFragment,
            lifecycleHandler = lifecycleHandler,
            currentState = currentState,
            scrollDy = dy
        )

        // If the handler's looper thread is no longer alive, the new task is stored in the Ref but
        // never posted, so it never runs.
        if (handler.looper.thread.isAlive) {
            handler.postDelayed(runnable.element!!, 50)
        }
    }

    /**
     * Each instance keeps only the dy of the scroll event that created it. The preload direction
     * therefore follows the last delta before scrolling paused.
     */
    private class ScrollIdleRunnable(
        private val recyclerView: RecyclerView,
        private val shortsFragment: ShortsFragment,
        private val lifecycleHandler: Handler,
        private val currentState: Ref.IntRef,
        private val scrollDy: Int // vertical scroll delta
    ) : Runnable {
        override fun run() {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
            // Without a LinearLayoutManager the fully visible position falls back to -1, which
            // sends the run into the pause-all branch.
            val firstCompletelyVisibleItemPosition = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1

            CommonUtils.logDebugMessage(
                "fasdfasfa",
                "$firstVisibleItemPosition $firstCompletelyVisibleItemPosition"
            )

            // In picture-in-picture mode the controls are hidden on every run, whatever the
            // position.
            if (com.ixtania.music.ui.main.view.fragment.shorts.ShortsFragment.isInPip) {
                shortsFragment.hideControls()
            }

            // During a swipe with no item fully on screen the position is -1, so every player
            // pauses. The early return leaves currentState holding the previous position.
            if (firstCompletelyVisibleItemPosition < 0) {
                // Pause all players if no item is fully visible
                for (track in shortsFragment.shortsList) {
                    track.data.prePlayer?.pause()
                }
                return
            }

            // Hide the trailer banner once the second item is fully visible
            if (firstCompletelyVisibleItemPosition == 1) {
                com.ixtania.music.ui.main.view.fragment.shorts.ShortsFragment.isActive = false
                // A null token removes every pending callback and message on lifecycleHandler, not
                // just one of them.
                lifecycleHandler.removeCallbacksAndMessages(null)

                // The holder is null when position 1 is not laid out, and then the banner stays as
                // it is.
                val holder = shortsFragment.binding.rvShorts
                    .findViewHolderForAdapterPosition(1)

                holder?.itemView?.let { itemView ->
                    val trailerBanner: RelativeLayout = itemView.findViewById(R.id.rlTrailer)
                    if (trailerBanner.visibility == View.VISIBLE) {
                        trailerBanner.visibility = View.GONE
                    }
                }
            }

            // shortsList holds only the current sliding window of items
            val currentList = shortsFragment.shortsList
            // This bounds check keeps the index inside the window list even if the list has shrunk
            // since the layout.
            if (currentList.size > firstCompletelyVisibleItemPosition && firstCompletelyVisibleItemPosition >= 0) {

                // Every player is paused first, so at most the selected item's player is started
                // again below.
                for (item in currentList) item.data.prePlayer?.pause()

                val mainTrack = currentList[firstCompletelyVisibleItemPosition]
                val isNotTrailer = !mainTrack.data.isTrailer
                // An item has nothing playable when its playable list is null or empty, or when
                // any entry's data contains the connection error text.
                val hasValidPlayable = !mainTrack.data.playable.isNullOrEmpty() &&
                        !mainTrack.data.playable.any { it.data.contains("upstream connect error") }

                // Skip ahead to the next item when this one has nothing playable
                if (isNotTrailer && !hasValidPlayable) {
                    // Trailers skip this check. A non-trailer with nothing playable hands off to
                    // playContent for the next item, unless it is the last one. Either way the
                    // return skips the window slide, the preload and the currentState update.
                    if (currentList.size > firstCompletelyVisibleItemPosition + 1) {
                        shortsFragment.playContent(
                            currentList[firstCompletelyVisibleItemPosition + 1].data.id,
                            ""
                        )
                    }
                    return
                }

                val id = mainTrack.data.id
                // The first apply is Kotlin's scope function, which puts the value on the editor.
                // The second is Editor.apply, which commits the write asynchronously; it is
                // skipped if the helper or its preferences are null.
                SharedPrefHelper.getInstance()?.preferences?.edit()?.apply {
                    putString("minis_id", id)
                }?.apply()

                val newPlayer = currentList[firstCompletelyVisibleItemPosition].data.prePlayer

                // Playback runs only for premium users or for items whose rights do not include
                // SVOD; null rights count as not SVOD. Otherwise the player stays paused, but the
                // window slide and preload below still happen.
                if (CommonUtils.isPremiumUser() ||
                    mainTrack.data.misc?.movierights?.contains(PlanNames.SVOD.name) != true
                ) {
                    // A player at or past its duration is rewound, so play starts the item again
                    // from the beginning.
                    if (newPlayer != null && newPlayer.currentPosition >= newPlayer.duration) {
                        newPlayer.seekTo(0)
                    }

                    // The player starts only when the position differs from the last run or the
                    // item's isPlay flag is set. A run that settles on the same item without
                    // isPlay leaves it paused from the loop above.
                    if (currentState.element != firstCompletelyVisibleItemPosition || mainTrack.data.isPlay) {
                        newPlayer?.play()
                    }

                    // lastPosition toggles between 0 and 1: a new non-trailer item sends event 0,
                    // and the next change sends the previously selected track's event before
                    // resetting to 0, then sends event 0 for the new non-trailer item.
                    when (shortsFragment.lastPosition) {
                        0 -> {
                            if (!currentList[firstCompletelyVisibleItemPosition].data.isTrailer) {
                                shortsFragment.lastPosition = 1
                                shortsFragment.sendPlaybackEvent(0, currentList[firstCompletelyVisibleItemPosition])
                            }
                        }
                        1 -> {
                            // Trace with lastPosition 1, previous track A and new track B, both
                            // non-trailers: event 1 is sent for A, lastPosition becomes 0, then
                            // event 0 is sent for B and lastPosition goes back to 1. If A is a
                            // trailer, lastPosition stays 1 and no event is sent for B.
                            shortsFragment.selectedTrack?.let {
                                if (!it.data.isTrailer) {
                                    shortsFragment.sendPlaybackEvent(shortsFragment.lastPosition, it)
                                    shortsFragment.lastPosition = 0
                                }
                            }
                            if (shortsFragment.lastPosition == 0 &&
                                !currentList[firstCompletelyVisibleItemPosition].data.isTrailer
                            ) {
                                shortsFragment.lastPosition = 1
                                shortsFragment.sendPlaybackEvent(0, currentList[firstCompletelyVisibleItemPosition])
                            }
                        }
                    }

                    // selectedTrack and mainPlayer change only on this rights-allowed path.
                    shortsFragment.selectedTrack = currentList[firstCompletelyVisibleItemPosition]
                    shortsFragment.mainPlayer = newPlayer
                }

                // Perform sliding window update
                ShortsFragment.slideWindow(shortsFragment, firstCompletelyVisibleItemPosition, scrollDy)

                // Optimize preloading
                val allShortsData = shortsFragment.allShortsData
                // A dy of 0 preloads nothing. A positive dy preloads endIndex + 1 if it lies
                // inside allShortsData, and a negative dy preloads startIndex - 1 if it is not
                // below zero. Both indices are read after slideWindow has moved the window.
                if (scrollDy != 0) {
                    try {
                        if (scrollDy > 0) {
                            val nextIndex = shortsFragment.endIndex + 1
                            if (nextIndex < allShortsData.size) {
                                shortsFragment.preloadPlayer(nextIndex)
                            }
                        } else {
                            val prevIndex = shortsFragment.startIndex - 1
                            if (prevIndex >= 0) {
                                shortsFragment.preloadPlayer(prevIndex)
                            }
                        }
                    } catch (e: Exception) {
                        CommonUtils.logDebugMessage(
                            "Preloading",
                            "Error optimizing preloading: ${e.message}"
                        )
                    }
                }

                // This logs only at positions 0, 3, 6 and so on. With startIndex 10 and first
                // partly visible position 2, globalIdx is 12.
                if (firstCompletelyVisibleItemPosition % 3 == 0) {
                    val globalIdx = shortsFragment.startIndex + ((shortsFragment.binding.rvShorts.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0)
                    CommonUtils.logDebugMessage("SlidingWindowDebug", "Window: ${shortsFragment.startIndex}-${shortsFragment.endIndex}, ListSize: ${currentList.size}, TotalSize: ${allShortsData.size}, CurrentGlobal: $globalIdx")
                }
            }

            // This line runs whenever the position is not negative and no skip-ahead happened,
            // even when the bounds check above failed.
            currentState.element = firstCompletelyVisibleItemPosition
        }
    }
}
