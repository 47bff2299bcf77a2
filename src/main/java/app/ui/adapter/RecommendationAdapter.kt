/*
 * Binds each row of a page into one row layout that holds a heading, a "more" link, a horizontal
 * RecyclerView and a ViewPager, and shows the list or the pager depending on the row's itype.
 * Pager rows first inflate a copy of their page layout into a hidden measuring frame, and a
 * pre-draw listener then sizes the pager from that frame's height and reveals it. Itype-50 rows
 * play or pause the shared current player of Itype50PagerAdapter after each page change, and
 * recycling such a row stops and releases all of that manager's players. While the companion flag
 * autoplayEnabled is set, list rows restart playback on the first fully visible item once
 * scrolling pauses. Any scroll of the host list posts "stop" to
 * DiscoverMainTabFragment.playbackEvent.
 */
package app.ui.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import adapter.DiscoverRowsAdapter
import android.widget.FrameLayout
import android.widget.TextView
import com.ixtania.music.data.model.ContinueWhereLeftModel
import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.utils.CommonUtils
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

/**
 * The rows of a page (the Music tab's page, and the recommendation rows of the detail pages): each
 * row shows its heading, "more" when the row says so, and its items laid out by the row's itype
 * through the item adapters (21: [Itype21PagerAdapter] pages, 23: [Itype23PagerAdapter] pages, 50:
 * the banner pages of [Itype50PagerAdapter]; any other: the title/image cards of
 * [BodyRowsAdapter]). A tapped item goes to [moviesOnClickListener] (an
 * [OnParentItemClickListener]) with its row, a tapped "more" or heading to it as a
 * [DiscoverRowsAdapter.OnMoreItemClickListener]. [parentFragment] is the page; [pageType],
 * [headItemsItem] (the page's tab) and [lazyChunk] (2 when the page has more than one row, else 1)
 * say how the page lays out.
 */
class RecommendationAdapter(
    rows: ArrayList<RowsItem?>,
    private val context: Context,
    private val parentFragment: Any?,
    private val moviesOnClickListener: Any?,
    private val pageType: Int,
    private val headItemsItem: HeadItemsItem?,
    private val lazyChunk: Int
) : RecyclerView.Adapter<RecommendationAdapter.BucketViewHolder>() {

    /**
     * Slide counter used only by bucketVideoAutoplay: it rises by one for each call while nothing
     * plays, and it goes back to 0 once it equals the target page.
     */
    private var pageCounter = 0

    /** The rows shown; the list handed in (callers change its rows in place). */
    var rows: MutableList<RowsItem?> = rows

    /** The continue-watching row's position and its list, as its observer fills them. */
    var position = 0
    var continueWhereLeftModel: ContinueWhereLeftModel? = null

    /** Told of a tapped row heading. */
    fun interface RowHeadingListener {
        fun onRowHeadingClick(row: RowsItem)
    }

    /** A tapped heading opens the row's full list, as "more" does. */
    val listener: RowHeadingListener? = (moviesOnClickListener as? DiscoverRowsAdapter.OnMoreItemClickListener)
        ?.let { more -> RowHeadingListener { more.onMoreItemClick(it) } }

    /**
     * Null when moviesOnClickListener is not an OnParentItemClickListener, and every item tap then
     * does nothing.
     */
    private val itemListener get() = moviesOnClickListener as? OnParentItemClickListener

    companion object {
        /**
         * Shared by every instance and read at bind time, so a change only affects rows bound
         * afterwards; while it is false, bucketVideoAutoplay returns at once.
         */
        @JvmField
        var autoplayEnabled = false

        /**
         * Set to true at the end of each enabled bucketVideoAutoplay run and never cleared here.
         */
        @JvmField
        var pagerReady = false

        /** How many continue-watching items a row takes (raised once the list has loaded). */
        @JvmField
        var continueWatchingLimit = 10
    }

    /**
     * Holds both layouts of a row. Each bind shows either recyclerView or the pager with
     * measureView, so a recycled holder has every visibility set again on every bind.
     */
    class BucketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val heading: TextView = view.findViewById(R.id.tvHeading)
        val more: TextView = view.findViewById(R.id.tvMore)
        val recyclerView: RecyclerView = view.findViewById(R.id.rvBucketItem)
        val pager: ViewPager = view.findViewById(R.id.viewPager)
        /** A copy of the row's first page, measured to size the pager ([PreDrawHeightListener]). */
        val measureView: FrameLayout = view.findViewById(R.id.flMeasure)
        /**
         * The view that PreDrawHeightListener resizes and reveals; it is the pager itself.
         */
        val contentView: View get() = pager
    }

    /** Shows [items] in place of the rows given so far. */
    fun setItems(items: MutableList<out RowsItem?>?) {
        // The cast only relabels the list type, so the list passed in is the one held; a null
        // argument becomes a fresh empty list.
        @Suppress("UNCHECKED_CAST")
        rows = (items ?: ArrayList<RowsItem?>()) as MutableList<RowsItem?>
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    /**
     * The itype is the view type (0 for a null row). Every type inflates the same layout, so this
     * only keeps holders of different itypes apart in the recycle pool.
     */
    override fun getItemViewType(position: Int): Int = rows[position]?.itype ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BucketViewHolder =
        BucketViewHolder(LayoutInflater.from(context).inflate(R.layout.row_recommendation, parent, false))

    /**
     * Replaces any scroll-change listener the RecyclerView already had, so from now on each scroll
     * of the rows list posts "stop".
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.setOnScrollChangeListener(DiscoverStopScrollListener())
    }

    override fun onBindViewHolder(holder: BucketViewHolder, position: Int) {
        // A null row binds nothing; getItemViewType gives it type 0.
        val row = rows[position] ?: return
        holder.heading.text = row.heading ?: ""
        // The tap forwards only for a non-empty heading, and only when moviesOnClickListener also
        // handles "more".
        holder.heading.setOnClickListener { if (!row.heading.isNullOrEmpty()) listener?.onRowHeadingClick(row) }
        holder.more.visibility = if (row.more == 1) View.VISIBLE else View.GONE
        holder.more.setOnClickListener { (moviesOnClickListener as? DiscoverRowsAdapter.OnMoreItemClickListener)?.onMoreItemClick(row) }
        // Maps the itype to its pager page layout, and 0 means the horizontal list. Example: itype
        // 23 picks row_itype_23 and hides the list, while itype 47 gives 0 and takes the list
        // path.
        val page = when (row.itype) { 21 -> R.layout.row_itype_21; 23 -> R.layout.row_itype_23; 50 -> R.layout.row_itype_50; else -> 0 }
        holder.recyclerView.visibility = if (page == 0) View.VISIBLE else View.GONE
        // Pager rows start INVISIBLE rather than GONE so they are still laid out and measured;
        // PreDrawHeightListener makes the pager VISIBLE later.
        holder.measureView.visibility = if (page == 0) View.GONE else View.INVISIBLE
        holder.pager.visibility = if (page == 0) View.GONE else View.INVISIBLE
        // Cleared on every bind so that a recycled holder never keeps the page copy of an earlier
        // row.
        holder.measureView.removeAllViews()
        if (page == 0) {
            holder.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            @Suppress("UNCHECKED_CAST")
            val items = (row.items ?: ArrayList()) as ArrayList<BodyRowsItemsItem>
            // An originals row (itype 47): each show's tap plays its trailer (EpisodeAdapter's itype-47 row).
            holder.recyclerView.adapter = if (row.itype == 47) EpisodeAdapter(context, EpisodeAdapter.ORIGINAL).apply { this.items.addAll(items) }
            else BodyRowsAdapter(context, items, object : BodyRowsAdapter.BodyRowClickListener {
                override fun onItemClick(position: Int) {
                    // bindingAdapterPosition is read at tap time, so the row index is current even
                    // if rows have moved; position is the tapped item's index within the row.
                    itemListener?.onParentItemClick(row, holder.bindingAdapterPosition, position)
                }
            })
            // Drops the autoplay listener of an earlier binding before one may be added for this
            // row.
            holder.recyclerView.clearOnScrollListeners()
            if (autoplayEnabled) {
                // Each bound row gets its own holder for the pending runnable, and a playing
                // position of -1, so the first settled scroll always starts an item.
                holder.recyclerView.addOnScrollListener(VisibleItemAutoplayListener(Handler(Looper.getMainLooper()),
                    Ref.ObjectRef(), row, Ref.IntRef().apply { element = -1 }))
            }
            return
        }
        // Attaching to the root puts the page copy straight into the measuring frame, which is
        // sized from it in the next pre-draw.
        LayoutInflater.from(context).inflate(page, holder.measureView, true)
        holder.measureView.viewTreeObserver.addOnPreDrawListener(PreDrawHeightListener(holder, this))
        // Unlike the list path, pager taps send the row position captured at bind time.
        val rowPosition = holder.bindingAdapterPosition
        holder.pager.adapter = when (row.itype) {
            21 -> Itype21PagerAdapter(row, context) { itemListener?.onParentItemClick(row, rowPosition, it) }
            23 -> Itype23PagerAdapter(row, context) { itemListener?.onParentItemClick(row, rowPosition, it) }
            else -> Itype50PagerAdapter(row, context, object : Itype50PagerAdapter.Itype50ItemClickListener {
                override fun onItemClick(item: BodyRowsItemsItem?, position: Int) {
                    // The secondary action is only logged; it is not passed to any listener.
                    CommonUtils.logDebugMessage("RecommendationAdapter", "banner action: ${item?.data?.secondaryCta} $position")
                }
                override fun onItemClick(position: Int) { itemListener?.onParentItemClick(row, rowPosition, position) }
                override fun onRowAction(position: Int) { itemListener?.onParentItemClick(row, rowPosition, position) }
            })
        }
        if (row.itype == 50) {
            // Removes the page listener of an earlier binding so that each page change triggers
            // only one player check.
            holder.pager.clearOnPageChangeListeners()
            holder.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(page: Int) {
                    // Each selected page launches a new main-thread coroutine; after its delay,
                    // the shared current player plays or pauses to suit that page.
                    CoroutineScope(Dispatchers.Main).launch { delayedPausePlayer(row, page) }
                }
            })
        }
    }

    override fun onViewRecycled(holder: BucketViewHolder) {
        // Only banner rows own players, so only they reset the shared manager when their holder is
        // recycled.
        if (holder.pager.adapter is Itype50PagerAdapter) resetPlayers(holder)
    }

    /**
     * Sizes a pager row from its hidden page copy, which has a measured height by the time the
     * first pre-draw runs.
     */
    class PreDrawHeightListener(
        private val viewHolder: BucketViewHolder,
        private val adapter: RecommendationAdapter
    ) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // Removes itself first, so each bind resizes the pager only once.
            viewHolder.measureView.viewTreeObserver.removeOnPreDrawListener(this)
            viewHolder.contentView.visibility = View.VISIBLE
            val measuredHeight: Int = viewHolder.measureView.measuredHeight
            val layoutParams = viewHolder.contentView.layoutParams
            // Example: a page copy measured at 300 px gives the pager a height of 300 plus the
            // pixel size of dimen_16.
            layoutParams.height = measuredHeight + adapter.context.resources.getDimensionPixelSize(R.dimen.dimen_16)
            viewHolder.contentView.layoutParams = layoutParams
            // Returning true lets this frame draw with the new height.
            return true
        }
    }

    /**
     * Stops and releases every player of the shared manager, not just this row's, sets
     * playersReset, and then pauses the player view on the page before the current one.
     */
    fun resetPlayers(holder: BucketViewHolder) {
        Itype50PagerAdapter.playerManager.stopAll()
        Itype50PagerAdapter.playerManager.releaseAll()
        Itype50PagerAdapter.playersReset = true
        CoroutineScope(Dispatchers.Main).launch {
            pauseEpisodePlayer(holder)
        }
    }

    fun pauseEpisodePlayer(holder: BucketViewHolder) {
        val currentPage = holder.pager.currentItem
        // With the pager on page 3, the view tagged page_2 is looked up; on page 0 the tag is
        // page_-1.
        val previousPage = currentPage - 1
        val currentImageView = holder.pager.findViewWithTag<View>("page_$previousPage")
        val imageView = currentImageView?.findViewById<PlayerView>(R.id.episode_player_view)
        imageView?.player?.pause()
    }

    /**
     * The 100 ms wait lets the pager settle on the page before the check below. That check also
     * requires position to be inside the row's items and MainActivity.playbackLockState to be 0;
     * otherwise the player is paused.
     */
    suspend fun delayedPausePlayer(item: RowsItem?, position: Int) {
        delay(100)
        // resume the current player only for a video page whose trailer is meant to play
        if (item?.items?.size!! > position
            && item?.items?.get(position)?.data?.type.equals("video")
            && item?.items?.get(position)?.data?.trailer?.isNotEmpty() == true
            && item?.items?.get(position)?.data?.playTrailer == true
            && MainActivity.playbackLockState == 0
        ) {
            Itype50PagerAdapter.playerManager.currentPlayer?.play()
        } else {
            Itype50PagerAdapter.playerManager.currentPlayer?.pause()
        }
    }

    /**
     * Does nothing unless autoplayEnabled is set. playing first mirrors the shared current player,
     * iconStyle may then step forward, and with a targetPage the pager advances one slide per call
     * while nothing plays.
     */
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
                            // iconStyle cycles through 0, 1 and 2 while a trailer page is not
                            // playing: from 2 the next call sets it to 0.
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
                    // Example with targetPage 3, starting from 0: the first two calls move the
                    // pager to pages 1 and 2. The third raises the counter to 3 without moving.
                    // The fourth resets it, empties the shared iconViews and players lists, and
                    // moves to page 1 again.
                    if (targetPage == adapter.pageCounter) {
                        adapter.pageCounter = 0
                        val iconsViews = Itype50PagerAdapter.iconViews
                        iconsViews.removeAll(iconsViews)
                        val players = Itype50PagerAdapter.players
                        players.removeAll(players)
                    }
                    adapter.pageCounter = adapter.pageCounter + 1
                    if (targetPage > adapter.pageCounter) {
                        holder.pager.setCurrentItem(adapter.pageCounter)
                    }
                }
            }
            pagerReady = true
        }

    }

    /**
     * pendingRunnable and playingPosition are holders made once per binding, so this listener and
     * every runnable it posts share the last pending task and the index now playing.
     */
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

    /**
     * Plays the first completely visible item of a row. It does nothing when that index is out of
     * range (for example -1 when no item is fully visible) or is already the one playing.
     */
    class PlayVisibleItemRunnable(
        private val recyclerView: RecyclerView,
        private val row: RowsItem,
        private val playingPosition: Ref.IntRef
    ) : Runnable {
        override fun run() {
            val manager = recyclerView.layoutManager as? LinearLayoutManager
            // Without a LinearLayoutManager the first position counts as 0 and the last as null.
            var firstPosition = manager?.findFirstCompletelyVisibleItemPosition() ?: 0
            val lastPosition: Int? = manager?.findLastVisibleItemPosition()
            if (row.items != null) {
                if (row.items!!.size > firstPosition && firstPosition >= 0) {
                    if (playingPosition.element != firstPosition) {
                        // stop and rewind every item of the row before starting the visible one
                        row.items?.forEach { entry ->
                            entry?.data?.player?.pause()
                            entry?.data?.player?.seekTo(0L)
                            entry?.data?.play = false
                        }
                        // Only reached with a non-empty list, so lastIndex is at least 0.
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
                        entry?.data?.player?.seekTo(0L)
                        entry?.data?.player?.play()
                        // Remembered so that a later scroll settling on the same first item does
                        // not rewind and restart it.
                        playingPosition.element = firstPosition
                    }
                }
            }
        }
    }

    /**
     * Fires on every scroll change of the rows list, however small, and posts the same "stop"
     * value each time.
     */
    class DiscoverStopScrollListener : View.OnScrollChangeListener {
        override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            DiscoverMainTabFragment.playbackEvent.value = "stop"
        }

    }
}
