package app.ui.adapter

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.fragment.DiscoverMainTabFragment
import com.ixtania.myplay.activity.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.ItemLookup

class RecommendationAdapter(
    private val context: Context
) {

    private var pageCounter = 0

    companion object {
        @JvmField
        var autoplayEnabled = false

        @JvmField
        var pagerReady = false
    }

    class PreDrawHeightListener(
        private val viewHolder: BucketViewHolder,
        private val adapter: RecommendationAdapter
    ) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // The listener removes itself before reading the height, so the content is resized
            // once per registration rather than on every frame.
            viewHolder.measureView.viewTreeObserver.removeOnPreDrawListener(this)
            viewHolder.contentView.visibility = View.VISIBLE
            val measuredHeight: Int = viewHolder.measureView.measuredHeight
            val layoutParams = viewHolder.contentView.layoutParams
            // The content view is made 16dp taller than the measured view; a 200px measure with a
            // 16dp dimension of 48px gives 248px.
            layoutParams.height = measuredHeight + adapter.context.resources.getDimensionPixelSize(R.dimen.dimen_16)
            viewHolder.contentView.layoutParams = layoutParams
            // Returning true lets the current frame draw with the new height.
            return true
        }
    }

    fun resetPlayers(holder: BucketViewHolder) {
        // Players are stopped before release, and the shared flag is set so other pages can tell
        // their players are gone.
        Itype50PagerAdapter.playerManager.stopAll()
        Itype50PagerAdapter.playerManager.releaseAll()
        Itype50PagerAdapter.playersReset = true
        // The pause is posted to the main dispatcher because it touches views and the pager.
        CoroutineScope(Dispatchers.Main).launch {
            pauseEpisodePlayer(holder)
        }
    }

    fun pauseEpisodePlayer(holder: BucketViewHolder) {
        val currentPage = holder.pager.currentItem
        // The page tag looked up is one before the current item, so for current item 0 it searches
        // "page_-1".
        val previousPage = currentPage - 1
        val currentImageView = holder.pager.findViewWithTag<View>("page_$previousPage")
        val imageView = currentImageView?.findViewById<PlayerView>(R.id.episode_player_view)
        imageView?.player?.pause()
    }

    suspend fun delayedPausePlayer(item: RowsItem?, position: Int) {
        // The short delay lets the pager settle on its new page before the player state is
        // decided.
        delay(100)
        // resume the current player only for a video page whose trailer is meant to play
        if (item?.items?.size!! > position
            && item?.items?.get(position)?.data?.type.equals("video")
            && item?.items?.get(position)?.data?.trailer?.isNotEmpty() == true
            && item?.items?.get(position)?.data?.playTrailer == true
            && MainActivity.playbackLockState == 0
        ) {
            Itype50PagerAdapter.playerManager.currentPlayer?.c()
            Itype50PagerAdapter.playerManager.releaseAll()
        } else {
            Itype50PagerAdapter.playerManager.currentPlayer?.pause()
        }
    }

    fun bucketVideoAutoplay(
        playing: Ref.BooleanRef,
        item: RowsItem,
        holder: BucketViewHolder,
        position: Int,
        iconStyle: Ref.IntRef,
        targetPage: Int?,
        adapter: RecommendationAdapter
    ) {
        if (autoplayEnabled) {
            playing.element = Itype50PagerAdapter.playerManager.currentPlayer?.isPlaying == true
            // a page that is not a video never counts as playing
            if (item.items?.size!! > holder.pager.currentItem) {
                if (item.items?.get(holder.pager.currentItem)?.data?.type.equals("video")) {
                    if (item.items?.get(position)?.data?.trailer?.isNotEmpty() == true) {
                        if (!playing.element) {
                            // The icon style cycles through 0, 1 and 2 while nothing plays; from 2
                            // it wraps to 0, so three idle calls return it to its start.
                            if (iconStyle.element + 1 > 2) {
                                iconStyle.element = 0
                                playing.element = false
                            } else {
                                iconStyle.element += 1
                            }
                        }
                    }
                } else {
                    playing.element = false
                }
            }
            // move on to the next slide while nothing is playing
            if (targetPage != null) {
                if (!playing.element) {
                    // Reaching the target page wraps the counter to zero and clears the shared
                    // icon views and players, so the cycle restarts from the first slide.
                    if (targetPage == adapter.pageCounter) {
                        adapter.pageCounter = 0
                        val iconsViews = Itype50PagerAdapter.iconViews
                        iconsViews.removeAll(iconsViews)
                        val players = Itype50PagerAdapter.players
                        players.removeAll(players)
                    }
                    adapter.pageCounter = adapter.pageCounter + 1
                    // The pager only advances while the counter stays below the target page; when
                    // they meet, the counter is reset on the next call instead.
                    if (targetPage > adapter.pageCounter) {
                        holder.pager.setCurrentItem(adapter.pageCounter)
                    }
                }
            }
            // The ready flag is set on every autoplay pass, whether or not the page moved.
            pagerReady = true
        }

    }

    class VisibleItemAutoplayListener(
        private val handler: Handler,
        private val pendingRunnable: Ref.ObjectRef<Runnable?>,
        private val row: RowsItem,
        private val playingPosition: Ref.IntRef
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // only the last scroll within 100 ms picks the item to play
            handler.removeCallbacks(pendingRunnable.element ?: Runnable { })
            val runnable = PlayVisibleItemRunnable(recyclerView, row, playingPosition)
            pendingRunnable.element = runnable
            handler.postDelayed(runnable, 100L)
        }
    }

    class PlayVisibleItemRunnable(
        private val recyclerView: RecyclerView,
        private val row: RowsItem,
        private val playingPosition: Ref.IntRef
    ) : Runnable {
        override fun run() {
            // A layout manager of another type yields first position 0 and a null last position.
            val manager = recyclerView.layoutManager as? LinearLayoutManager
            var firstPosition = manager?.R0() ?: 0
            manager?.U0()
            manager?.W0()
            manager?.R0()
            val lastPosition: Int? = manager?.V0()
            if (row.items != null) {
                if (row.items!!.size > firstPosition && firstPosition >= 0) {
                    // Re-selecting the item already playing is skipped, so a scroll that leaves
                    // the same first item visible does not rewind it.
                    if (playingPosition.element != firstPosition) {
                        // stop and rewind every item of the row before starting the visible one
                        row.items?.forEach { entry ->
                            entry?.data?.player?.pause()
                            entry?.data?.player?.g(0L)
                            entry?.data?.play = false
                        }
                        // An empty row gives a last index of -1, which the earlier size check
                        // already keeps from being reached.
                        val lastIndex = row.items?.let { it.size - 1 } ?: 0
                        // with the end of the row in view, a type "118" item hands playback to the last item
                        if (lastPosition != null && lastPosition == lastIndex) {
                            val entry = ItemLookup.itemAt(row, firstPosition) as BodyRowsItemsItem?
                            if (entry?.data?.type == "118") {
                                firstPosition = lastIndex
                            }
                        }
                        val entry = ItemLookup.itemAt(row, firstPosition) as BodyRowsItemsItem?
                        entry?.data?.play = true
                        entry?.data?.player?.g(0L)
                        entry?.data?.player?.c()
                        playingPosition.element = firstPosition
                    }
                }
            }
        }
    }

    class DiscoverStopScrollListener : View.OnScrollChangeListener {
        override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // Any scroll of the observed view publishes a stop event to the discover tab.
            DiscoverMainTabFragment.playbackEvent.value = "stop"
        }

    }
}
