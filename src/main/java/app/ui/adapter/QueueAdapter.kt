/*
 * Shows a playback queue as three row kinds, picked from each track's PlayState: played history,
 * the current track (playing or paused) and upcoming items. onCreateViewHolder inflates a
 * data-binding layout for each kind, and onBindViewHolder fills in title, subtitle and artwork and
 * wires clicks and drag handles to the QueueActionListener. Audio ad tracks stay in items, but
 * their rows are hidden and collapsed to zero height. rowSizes keeps one row kind's first captured
 * size so that a reused holder can be restored when it is later bound to an ordinary track.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseNowPlayingBinding
import app.binding.MultiViewBinding
import app.binding.SongItemBaseBinding
import player.model.PlayState
import player.model.Track
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.ui.main.view.fragment.QueueAdapterCallbacks
import com.ixtania.myplay.activity.R

class QueueAdapter(
    context: FragmentActivity,
    arrayList: ArrayList<Track>,
    listener: QueueAdapterCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context
    var items: ArrayList<Track> = arrayList
    /**
     * The constructor takes a QueueAdapterCallbacks, so this assignment compiles only because that
     * type can be used as a QueueActionListener.
     */
    val listener: QueueActionListener = listener

    /**
     * Row kind codes returned by getItemViewType; states it does not map, and codes it does not
     * return, fall back to typeQueue.
     */
    val typeHistory = 1
    val typeNowPlaying = 2
    val typeQueue = 3

    /**
     * Keyed by row kind (typeHistory or typeQueue), holding the (height, topMargin) pair read from
     * llMain before the first ad collapse of that kind. getOrPut keeps only the first capture, so
     * later collapses never overwrite it with the zeroed values.
     */
    private val rowSizes = HashMap<Int, Pair<Int, Int>>()

    /**
     * Pairs the row's layout height with its top margin, using 0 for the margin when the params
     * carry no margins.
     */
    private fun rowSize(row: View) = row.layoutParams.height to
            ((row.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)

    /**
     * Writes back both values captured by rowSize. For example, a stored (-2, 8) gives the row
     * height -2 (WRAP_CONTENT) and top margin 8. requestLayout makes the new params take effect.
     */
    private fun restoreRow(row: View, size: Pair<Int, Int>) {
        row.layoutParams.height = size.first
        (row.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = size.second
        row.requestLayout()
    }

    override fun getItemCount() = items.size

    /**
     * For example, tracks in states [PLAYED, PAUSED, IN_QUEUE] give types 1, 2 and 3; any other
     * state is drawn as a queue row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].state) {
            PlayState.PLAYED -> typeHistory
            PlayState.PLAYING, PlayState.PAUSED -> typeNowPlaying
            PlayState.IN_QUEUE -> typeQueue
            else -> typeQueue
        }
    }

    /**
     * A type other than the three known codes still gets the queue layout, so a holder is always
     * returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == typeHistory) {
            HistoryItemViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.row_queue_history, parent,
                    false
                )
            )
        } else if (viewType == typeNowPlaying) {
            NowPlayingViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.row_now_playing, parent,
                    false
                )
            )
        } else if (viewType == typeQueue) {
            ItemViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.row_queue, parent,
                    false
                )
            )
        } else {
            ItemViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.row_queue, parent,
                    false
                )
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch checks both the row type and the holder class, so if they do not match
        // nothing is bound. Item fields are read through holder.adapterPosition, while the
        // first-row check below uses the position parameter.
        if (getItemViewType(position) == typeHistory && holder is HistoryItemViewHolder) {
            // Audio ads stay in the list but are collapsed out of view
            if(items[holder.adapterPosition].contentType ==  ContentTypes.Audio_Ad.value){
                // The row's original size is kept so the non-ad branch can restore it when this
                // holder is reused for a track.
                rowSizes.getOrPut(typeHistory) { rowSize(holder.binding.llMain) }
                // Both the item view's visibility and llMain's zeroed height and margin hide the
                // row. Without the zero height, the hidden row could still reserve space in the
                // list.
                holder.itemView.visibility = View.GONE
                holder.binding.apply {
                    llMain.layoutParams.height = 0
                    llMain.apply {
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                            requestLayout()
                        }
                    }
                    llMain.requestLayout()
                }
            }else{
                holder.itemView.visibility = View.VISIBLE
                // Runs only once some history ad has been collapsed. Before that nothing is
                // stored, and the row keeps its inflated size.
                rowSizes[typeHistory]?.let { restoreRow(holder.binding.llMain, it) }
                if (items[holder.adapterPosition].title != null) {
                    holder.binding.languageText.text = items[holder.adapterPosition].title
                    holder.binding.languageText.visibility = View.VISIBLE
                } else {
                    holder.binding.languageText.visibility = View.GONE
                }
                if (items[holder.adapterPosition].subtitle != null) {
                    holder.binding.subtitleText.text = items[holder.adapterPosition].subtitle
                    holder.binding.subtitleText.visibility = View.VISIBLE
                } else {
                    holder.binding.subtitleText.visibility = View.GONE
                }
                // With no image URL no load is made and the placeholder is shown instead.
                if (items[holder.adapterPosition].imageUrl != null) {
                    ImageLoaderUtils.loadImage(
                        R.drawable.bg_gradient_placeholder,
                        context, holder.binding.ivSong,
                        items[holder.adapterPosition].imageUrl!!
                    )
                } else {
                    holder.binding.ivSong.setImageResource(R.drawable.bg_gradient_placeholder)
                }

                // Listeners are set again on every bind and replace the old ones. They read
                // adapterPosition when the click happens, so they report the row's current
                // position even after moves. In history rows the action button plays and
                // layoutExtra removes.
                holder.binding.actionButton.setOnClickListener {
                    listener.onPlayItem(holder.adapterPosition)
                }
                holder.binding.layoutExtra.setOnClickListener {
                    listener.onRemoveItem(holder.adapterPosition)
                }
                // The title text is shown only on the row bound at position 0; every other history
                // row hides it.
                if (position == 0)
                    holder.binding.titleText.visibility = View.VISIBLE
                else
                    holder.binding.titleText.visibility = View.GONE

                // Any touch on the handle starts a drag through the listener. Returning false
                // leaves the event unconsumed, so the view still gets its normal touch handling.
                holder.binding.imageView.setOnTouchListener { _, _ ->
                    listener.onDragStart(holder)
                    false
                }
            }
        } else if (getItemViewType(position) == typeNowPlaying && holder is NowPlayingViewHolder) {
            // Now-playing rows are never collapsed, use no rowSizes entry and get no click or drag
            // listeners.
            if (items[holder.adapterPosition].title != null) {
                holder.binding.titleView.text = items[holder.adapterPosition].title
                holder.binding.titleView.visibility = View.VISIBLE
            } else {
                holder.binding.titleView.visibility = View.GONE
            }
            if (items[holder.adapterPosition].subtitle != null) {
                holder.binding.subtitleView.text = items[holder.adapterPosition].subtitle
                holder.binding.subtitleView.visibility = View.VISIBLE
            } else {
                holder.binding.subtitleView.visibility = View.GONE
            }
            if (items[holder.adapterPosition].imageUrl != null) {
                ImageLoaderUtils.loadImage(
                    R.drawable.bg_gradient_placeholder,
                    context, holder.binding.ivNowPlay,
                    items[holder.adapterPosition].imageUrl!!
                )
            } else {
                holder.binding.ivNowPlay.setImageResource(R.drawable.bg_gradient_placeholder)
            }

        } else if (getItemViewType(position) == typeQueue && holder is ItemViewHolder) {
            // Same collapse as for history ads, but the size is kept under typeQueue because these
            // rows use a different layout.
            if(items[holder.adapterPosition].contentType ==  ContentTypes.Audio_Ad.value){
                rowSizes.getOrPut(typeQueue) { rowSize(holder.binding.llMain) }
                holder.itemView.visibility = View.GONE
                holder.binding.apply {
                    llMain.layoutParams.height = 0
                    llMain.apply {
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                            requestLayout()
                        }
                    }
                    llMain.requestLayout()
                }
            }else {
                holder.itemView.visibility = View.VISIBLE
                rowSizes[typeQueue]?.let { restoreRow(holder.binding.llMain, it) }
                if (items[holder.adapterPosition].title != null) {
                    holder.binding.titleView.text = items[holder.adapterPosition].title
                    holder.binding.titleView.visibility = View.VISIBLE
                } else {
                    holder.binding.titleView.visibility = View.GONE
                }
                if (items[holder.adapterPosition].subtitle != null) {
                    holder.binding.subTitleView.text = items[holder.adapterPosition].subtitle
                    holder.binding.subTitleView.visibility = View.VISIBLE
                } else {
                    holder.binding.subTitleView.visibility = View.GONE
                }

                if (items[holder.adapterPosition].imageUrl != null) {
                    ImageLoaderUtils.loadImage(
                        R.drawable.bg_gradient_placeholder,
                        context, holder.binding.ivSong, items[holder.adapterPosition].imageUrl!!
                    )
                } else {
                    holder.binding.ivSong.setImageResource(R.drawable.bg_gradient_placeholder)
                }

                // In queue rows the roles are swapped: the action button removes the item, and
                // tapping songLayout plays it.
                holder.binding.actionButton.setOnClickListener {
                    listener.onRemoveItem(holder.adapterPosition)
                }

                holder.binding.songLayout.setOnClickListener {
                    listener.onPlayItem(holder.adapterPosition)
                }

                // Drag starts from the status icon here, and the unconsumed touch is passed on
                // just as in history rows.
                holder.binding.statusIcon.setOnTouchListener { _, _ ->
                    listener.onDragStart(holder)
                    false
                }
            }
        }
    }

    /**
     * Callbacks made from row taps and drag-handle touches; positions are adapter positions read
     * when the event occurs.
     */
    interface QueueActionListener {
        fun onDragStart(holder: RecyclerView.ViewHolder)
        fun onRemoveItem(position: Int)
        fun onPlayItem(position: Int)
    }

    class HistoryItemViewHolder(val binding: MultiViewBinding) : RecyclerView.ViewHolder(binding.root)
    class NowPlayingViewHolder(val binding: BaseNowPlayingBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Only queue rows use the QueueViewHolder base; history and now-playing holders extend
     * RecyclerView.ViewHolder directly.
     */
    class ItemViewHolder(val binding: SongItemBaseBinding) : QueueViewHolder(binding.root)

    /** A queue row's holder, as MultiClickListener (kind 1) casts it to read its position. */
    open class QueueViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
