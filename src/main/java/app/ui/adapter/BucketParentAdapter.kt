package app.ui.adapter

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.AppHelpers
import com.google.android.material.imageview.ShapeableImageView
import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BucketParentAdapter(
    private val rowsItems: ArrayList<RowsItem> = ArrayList() ,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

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
         * Each scroll event cancels the pending snap and posts a fresh one, so only the position
         * reached 100 ms after the last movement is acted on.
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
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                val firstVisiblePosition = layoutManager?.R0() ?: 0
                val lastVisiblePosition = layoutManager?.U0()
                val firstCompletelyVisiblePosition = layoutManager?.W0()
                val currentScrollPosition = layoutManager?.R0()

                var visibleItemCount: Int? = layoutManager?.V0()
                val items = rowsItem.items ?: return
                // A stale or shrunk item list can leave the first visible index out of range, so
                // the snap is dropped rather than indexing past the end.
                if (items.size <= firstVisiblePosition || firstVisiblePosition < 0) return
                // Settling on the same first item as the last snap keeps its clip running instead
                // of restarting it from zero.
                if (lastPlayedPosition.element == (firstVisiblePosition)) return;
                // Every clip in the row is paused and rewound first, so at most one item plays
                // after the snap.
                rowsItem.items?.forEach {
                    it?.data?.player?.pause()
                    it?.data?.player?.seekTo(0L)
                    it?.data?.play = false
                }
                var mPosition = 0
                val totalItemCount = rowsItem.items?.let { it.size.minus(1) } ?: 0
                // totalItemCount is size minus one, so with five items a visible count of 4 picks
                // index 3; otherwise the first visible item is chosen.
                if (visibleItemCount == totalItemCount) {
                    mPosition = totalItemCount - 1
                } else {
                    mPosition = firstVisiblePosition
                }
                val item = AppHelpers.getItemAt(rowsItem,mPosition)
                val player   = item?.data?.player
                if(player != null){
                    item?.data?.play = true
                    item?.data?.player?.seekTo(0L)
                    item?.data?.player?.c()
                }else {
                    if (item?.data?.motion_url?.isNotEmpty() == true) {
                        // The view is null when the chosen item is not laid out; the player is
                        // still stored on the item, only the listener wiring is skipped.
                        val view = layoutManager?.s(mPosition)
                        val player = CommonUtils.buildPlaybackNotice(adapter.context, item.data?.motion_url.toString())
                        item.data?.player =  player

                        if (view != null) {
                            val playerView = view.findViewById<PlayerView>(R.id.playerView)
                            val imageUrl: ShapeableImageView = view.findViewById(R.id.ivUserImage)

                            playerView.player =  player
                            val listener = PlayerVisibilityListener(playerView,imageUrl);
                            player.addListener(listener);
                        }

                    }
                }
                // Recorded even when no player could be made, so the same position is not retried
                // until another item comes first.
                lastPlayedPosition.element = mPosition
            }
            class PlayerVisibilityListener(private val playerView: PlayerView, private val shapeImage: ShapeableImageView) : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    val imageVIew = shapeImage
                    val playerView = playerView
                    // The thumbnail stays visible until playback actually starts and returns
                    // whenever it stops or buffers, avoiding a blank player surface.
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


    class SwipeTrackingListener(
        private val holder: BucketViewHolder, private val rowsItem: RowsItem
    ) :  RecyclerView.OnScrollListener()
    {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            CommonUtils.logDebugMessage("SwipedEventCall"," Swiped called")
            val layoutManager = holder.recyclerView.layoutManager
            val firstVisiblePosition = ((layoutManager as GridLayoutManager).V0())
            // The event job runs off the main thread on every scroll state change, including idle,
            // with the first visible index taken at that moment.
            CoroutineScope(Dispatchers.IO).launch(block = BucketSwipeEventJob(rowsItem,firstVisiblePosition))

        }
    }

    private class EmptyBucketCallback :  BucketCallback

    private suspend fun updateList(list: ArrayList<BodyDataItem>?,position: Int){
        withContext(Dispatchers.IO) {
                // Each incoming entry replaces the data of the same index in the row; a null or
                // empty list leaves the row and its view untouched.
                if(list!= null && list.isNotEmpty()) {
                    list.forEachIndexed { index, item ->
                        rowsItems[position].items?.get(index)?.data = item

                    }
                    // notifyItemChanged must run on the main thread, so the switch back is needed
                    // after the IO work.
                    withContext(Dispatchers.Main) {
                        notifyItemChanged(position)
                    }
                }
        }

    }

}
