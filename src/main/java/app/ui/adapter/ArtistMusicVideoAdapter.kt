/*
 * Binds a list of BodyRowsItemsItem entries to rows inflated from row_artist_music_video. Each row
 * shows the title, subtitle and image from the item's data, and reports taps by position.
 * onCreateViewHolder wraps a data-binding layout in ArtistViewHolder. onBindViewHolder casts each
 * holder back to that type and fills it, so both methods depend on the single view type.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTitleSubtitleBinding2
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.ui.main.view.fragment.CollectionItemClickListener2
import com.ixtania.myplay.activity.R

class ArtistMusicVideoAdapter(
    private val context: Context,
    private val items: ArrayList<BodyRowsItemsItem>?,
    listener: CollectionItemClickListener2?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
    /**
     * Taps call onItemClick on this listener with the row's position.
     */
    private val listener: OnItemClickListener? = listener
    private val itemType = 1
    class ArtistViewHolder(val binding: ImageTitleSubtitleBinding2)
        : RecyclerView.ViewHolder(binding.root)
    override fun getItemCount(): Int {
        /**
         * Requires a non-null items list; an empty list shows no rows.
         */
        return items!!.size
    }

    /**
     * Every position returns the constant 1, so onCreateViewHolder ignores viewType and builds the
     * same holder for all rows.
     */
    override fun getItemViewType(position: Int) = itemType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ArtistViewHolder) {
            // Fields are read at adapterPosition rather than the position argument. A null title
            // hides the text view, so a recycled row never keeps the previous item's title
            // visible.
            items?.get(holder.adapterPosition)?.data?.title?.let {
                holder.binding.titleText.text = items?.get(holder.adapterPosition)?.data?.title
                holder.binding.titleText.visibility=View.VISIBLE
            } ?: let {
                holder.binding.titleText.visibility=View.GONE
            }
            items?.get(holder.adapterPosition)?.data?.subTitle?.let {
                holder.binding.subtitleText.text = items?.get(holder.adapterPosition)?.data?.subTitle
                holder.binding.subtitleText.visibility=View.VISIBLE
            } ?: let {
                holder.binding.subtitleText.visibility=View.GONE
            }
            // Load profile image using Image helper class
            if (items?.get(holder.adapterPosition)?.data?.image == null) {
                holder.binding.userImage.setImageResource(R.drawable.bg_gradient_placeholder)
            }
            items?.get(holder.adapterPosition)?.data?.image?.let {
                ImageLoaderUtils.loadImage(
                    R.drawable.bg_gradient_placeholder,
                    context,
                    holder.binding.userImage,
                    items?.get(holder.adapterPosition)?.data?.image!!
                )
            }
            // adapterPosition is read when the tap happens, so the listener gets the row's current
            // position, not the one it had when bound.
            holder.binding.contentLayout.setOnClickListener {
                listener?.onItemClick(holder.adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ImageTitleSubtitleBinding2>(
            LayoutInflater.from(parent.context),
            R.layout.row_artist_music_video, parent, false
        )
        return ArtistViewHolder(binding)
    }

}
