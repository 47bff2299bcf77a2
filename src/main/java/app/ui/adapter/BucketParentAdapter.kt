/*
 * Binds a list of rows into the outer list: each row is either a sideways grid of cards or a pager
 * of pages, chosen by its itype. Card rows get two scroll listeners that share the row model. One
 * reports a position in a background coroutine on every scroll-state change. The other waits until
 * scrolling has been quiet for 100 ms, then pauses and releases every item's player and starts or
 * builds one for a chosen card. Players live on each item's data rather than on views, and the
 * per-bind Ref holders keep the pending runnable and the last chosen position.
 */
package app.ui.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.imageview.ShapeableImageView
import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.ui.main.view.fragment.R0
import com.ixtania.music.ui.main.view.fragment.U0
import com.ixtania.music.ui.main.view.fragment.V0
import com.ixtania.music.ui.main.view.fragment.W0
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.ixtania.music.ui.main.view.fragment.PlayerViewToggleListener
import util.ItemLookup

/**
 * rowsItems is the adapter's only data, indexed directly by adapter position; context inflates
 * rows and is passed to child adapters and player construction.
 */
class BucketParentAdapter(
    private val rowsItems: ArrayList<RowsItem> = ArrayList() ,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    /** One row: its heading, "more" when the row has more, and its items as cards or pages. */
    class BucketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val heading: TextView = view.findViewById(R.id.tvHeading)
        val more: TextView = view.findViewById(R.id.tvMore)
        val recyclerView: RecyclerView = view.findViewById(R.id.rvBucketItem)
        @JvmField val viewPager: ViewPager = view.findViewById(R.id.viewPager)
    }

    override fun getItemCount(): Int = rowsItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BucketViewHolder(LayoutInflater.from(context).inflate(R.layout.row_recommendation, parent, false))

    /**
     * A row of itype 21, 23 or 50 shows its items as the pages of [Itype21PagerAdapter],
     * [Itype23PagerAdapter] or [Itype50PagerAdapter] (a page left behind stops its clip,
     * [PausePlayerCoroutine]); any other row its cards ([setChildRecyclerView]).
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates BucketViewHolder.
        val bucketHolder = holder as BucketViewHolder
        val row = rowsItems[position]
        // A null heading becomes empty text so a recycled view never keeps the heading of an
        // earlier row.
        bucketHolder.heading.text = row.heading ?: ""
        // Only the exact value 1 shows "more"; null or any other value hides it.
        bucketHolder.more.visibility = if (row.more == 1) View.VISIBLE else View.GONE
        val paged = row.itype == 21 || row.itype == 23 || row.itype == 50
        // Both visibilities are set on every bind because a holder may be recycled between a paged
        // row and a card row.
        bucketHolder.recyclerView.visibility = if (paged) View.GONE else View.VISIBLE
        bucketHolder.viewPager.visibility = if (paged) View.VISIBLE else View.GONE
        // Card rows stop here, so the pager and its listener are never touched for them.
        if (!paged) return setChildRecyclerView(bucketHolder, row)
        // A new pager adapter is built on each bind; the else branch is reached only for itype 50
        // because of the paged check.
        bucketHolder.viewPager.adapter = when (row.itype) {
            21 -> Itype21PagerAdapter(row, context, EmptyBucketCallback())
            23 -> Itype23PagerAdapter(row, context, EmptyBucketCallback())
            else -> Itype50PagerAdapter(row, context, EmptyBucketCallback())
        }
        // Clearing first stops a recycled holder from piling up listeners from earlier binds, each
        // of which would launch another coroutine per page change.
        bucketHolder.viewPager.clearOnPageChangeListeners()
        bucketHolder.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(page: Int) {
                // Each page change launches a fresh main-thread coroutine; no reference to its
                // scope is kept here.
                CoroutineScope(Dispatchers.Main).launch(block = PausePlayerCoroutine(bucketHolder, null) as suspend CoroutineScope.() -> Unit)
            }
        })
    }

    /**
     * The row's items as cards ([BodyRowsAdapter]) over the row's numrow lines, scrolled sideways:
     * a swipe reports the row's first visible card ([SwipeTrackingListener]) and the card the row
     * settles on plays its motion clip ([AutoPlayScrollListener]).
     */
    fun setChildRecyclerView(holder: BucketViewHolder, rowsItem: RowsItem) {
        @Suppress("UNCHECKED_CAST")
        val items = (rowsItem.items ?: ArrayList()) as ArrayList<BodyRowsItemsItem>
        holder.recyclerView.layoutManager =
            GridLayoutManager(context, maxOf(rowsItem.numrow ?: 1, 1), GridLayoutManager.HORIZONTAL, false)
        holder.recyclerView.adapter = BodyRowsAdapter(context, items, EmptyBucketCallback())
        // Removes both listeners from the previous bind before fresh ones with fresh state are
        // added.
        holder.recyclerView.clearOnScrollListeners()
        holder.recyclerView.addOnScrollListener(SwipeTrackingListener(holder, rowsItem))
        // The IntRef starts at -1 so the first snap, even to position 0, is not skipped by the
        // equal-position check.
        holder.recyclerView.addOnScrollListener(AutoPlayScrollListener(Handler(Looper.getMainLooper()),
            Ref.ObjectRef(), rowsItem, Ref.IntRef().apply { element = -1 }, this))
    }

    /**
     * Delays auto-play until scrolling pauses; the handler, runnable slot and last position are
     * shared by every scroll callback of one bind.
     */
    class AutoPlayScrollListener(
        private val handler: Handler,
        private val runnableRef: Ref.ObjectRef<Runnable?>,
        private val rowsItem: RowsItem,
        private val lastPlayedPosition: Ref.IntRef,
        private val adapter: BucketParentAdapter
    ) :
        RecyclerView.OnScrollListener() {

        companion object {
            private const val SCROLL_DELAY = 100L
        }
        /**
         * Each callback cancels the pending runnable and posts a new one, so only the last runs,
         * 100 ms after the last scroll callback.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Remove any existing pending callbacks if user keeps scrolling
            runnableRef.element?.let { handler.removeCallbacks(it) }

            // Create a new snap runnable and post it after delay
            runnableRef.element = PlayerSnapRunnable(recyclerView,rowsItem,lastPlayedPosition,adapter)
            runnableRef.element?.let { handler.postDelayed(it, SCROLL_DELAY) }
        }

        class PlayerSnapRunnable(private val recyclerView: RecyclerView, private val rowsItem: RowsItem,private val lastPlayedPosition: Ref.IntRef,private val adapter: BucketParentAdapter,) : Runnable {

            override fun run() {
                // GridLayoutManager extends LinearLayoutManager, so the cast succeeds for card
                // rows; with no layout manager the first position falls back to 0.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                val firstVisiblePosition = layoutManager?.R0() ?: 0
                val lastVisiblePosition = layoutManager?.U0()
                val firstCompletelyVisiblePosition = layoutManager?.W0()
                val currentScrollPosition = layoutManager?.R0()

                var visibleItemCount: Int? = layoutManager?.V0()
                val items = rowsItem.items ?: return
                // A negative position such as -1, or one at or past the end, stops the run before
                // any player is touched.
                if (items.size <= firstVisiblePosition || firstVisiblePosition < 0) return
                // Landing again on the position already chosen returns early, so the playing card
                // is not paused or restarted.
                if (lastPlayedPosition.element == (firstVisiblePosition)) return;
                // Every clip in the row is paused (its card shows its image again) and its player
                // released first, so at most one item plays after the snap.
                rowsItem.items?.forEach {
                    it?.data?.player?.pause()
                    it?.data?.player?.release()
                    it?.data?.player = null
                    it?.data?.play = false
                }
                var mPosition = 0
                // totalItemCount is the last index, one below the size. With 5 items it is 4; if
                // visibleItemCount is also 4, position 3 is chosen, otherwise the first visible
                // position is.
                val totalItemCount = rowsItem.items?.let { it.size.minus(1) } ?: 0
                if (visibleItemCount == totalItemCount) {
                    mPosition = totalItemCount - 1
                } else {
                    mPosition = firstVisiblePosition
                }
                val item = ItemLookup.itemAt(rowsItem,mPosition) as BodyRowsItemsItem?
                val player   = item?.data?.player
                // An existing player restarts from the beginning and is marked as playing.
                if(player != null){
                    item?.data?.play = true
                    item?.data?.player?.seekTo(0L)
                    item?.data?.player?.play()
                }else {
                    // A player is built only for a non-empty motion_url. It is stored on the item
                    // before the view lookup, so it is kept even when the card has no laid-out
                    // view.
                    if (item?.data?.motion_url?.isNotEmpty() == true) {
                        val view = layoutManager?.findViewByPosition(mPosition)
                        val player = CommonUtils.buildPlaybackNotice(adapter.context, item.data?.motion_url.toString())
                        item.data?.player =  player

                        // Without a laid-out view, the new player is attached to no PlayerView and
                        // gets no listener.
                        if (view != null) {
                            val playerView = view.findViewById<PlayerView>(R.id.playerView)
                            val imageUrl: ShapeableImageView = view.findViewById(R.id.ivUserImage)

                            playerView.player =  player
                            val listener = PlayerViewToggleListener(playerView,imageUrl);
                            player.addListener(listener);
                        }

                    }
                }
                // The chosen position is recorded even when nothing was played, so that position
                // is skipped until a different one is chosen.
                lastPlayedPosition.element = mPosition
            }
            /**
             * Shows the PlayerView and hides the image while playing, and does the reverse
             * otherwise.
             */
            class PlayerVisibilityListener(private val playerView: PlayerView, private val shapeImage: ShapeableImageView) : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    val imageVIew = shapeImage
                    val playerView = playerView
                    if (isPlaying) {
                        playerView.visibility = View.VISIBLE
                        imageVIew.visibility = View.GONE
                    } else {
                        playerView.visibility = View.GONE
                        imageVIew.visibility = View.VISIBLE
                    }
                }
            }

        }

    }


    /**
     * Fires on every scroll-state change, not only when the row settles, so one swipe can launch
     * several jobs.
     */
    class SwipeTrackingListener(
        private val holder: BucketViewHolder, private val rowsItem: RowsItem
    ) :  RecyclerView.OnScrollListener()
    {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            CommonUtils.logDebugMessage("SwipedEventCall"," Swiped called")
            val layoutManager = holder.recyclerView.layoutManager
            // The cast holds because setChildRecyclerView installs a GridLayoutManager before
            // adding this listener; the holder's own list is read rather than the callback's
            // argument.
            val firstVisiblePosition = ((layoutManager as GridLayoutManager).V0())
            CoroutineScope(Dispatchers.IO).launch(block = BucketSwipeEventJob(rowsItem,firstVisiblePosition))

        }
    }

    /**
     * Declares no members of its own and is passed to every child and pager adapter.
     */
    private class EmptyBucketCallback :  BucketCallback

    /**
     * Replaces the data of the row's first list.size items index by index. The row must hold at
     * least that many items, since get throws past its end.
     */
    private suspend fun updateList(list: ArrayList<BodyDataItem>?,position: Int){
        withContext(Dispatchers.IO) {
                // A null or empty list changes nothing and sends no notification.
                if(list!= null && list.isNotEmpty()) {
                    list.forEachIndexed { index, item ->
                        rowsItems[position].items?.get(index)?.data = item

                    }
                    // notifyItemChanged is called on Main because adapter notifications must come
                    // from the main thread.
                    withContext(Dispatchers.Main) {
                        notifyItemChanged(position)
                    }
                }
        }

    }

}
