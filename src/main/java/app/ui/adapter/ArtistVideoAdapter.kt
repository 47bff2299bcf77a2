/*
 * Shows artist video items as image cards with an optional title and subtitle. Each bind reads its
 * row from the shared items list, and every row uses one view type and the row_artist_music_video
 * layout. Missing fields are hidden and a missing image falls back to a placeholder, so a recycled
 * view never keeps the previous row's content.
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
import com.ixtania.music.ui.main.view.fragment.LiveEventItemClickListener
import com.ixtania.myplay.activity.R

class ArtistVideoAdapter(
    private val context: Context,
    private val items: ArrayList<BodyRowsItemsItem>?,
    val listener: LiveEventItemClickListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ArtistVideoViewHolder(val binding: ImageTitleSubtitleBinding2): RecyclerView.ViewHolder(binding.root)

    interface ArtistVideoClickListener {
        fun onItemClick(position: Int)
    }

    private val viewType = 1
    override fun getItemCount(): Int {
        // The list must be non-null: the !! throws NullPointerException when items is null, while
        // an empty list just shows no rows.
        return items?.size!!
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ArtistVideoViewHolder
        // Rows are read by adapterPosition, not the position argument, and text and visibility are
        // both set on every bind so that a recycled row is fully reset.
        items?.get(holder.adapterPosition)?.data?.title?.let {
            holder.binding.tvTitle.text = it
            holder.binding.tvTitle.visibility = View.VISIBLE
        }?: run {
            holder.binding.tvTitle.visibility = View.GONE
        }
        items?.get(holder.adapterPosition)?.data?.subTitle?.let {
            holder.binding.tvSubTitle.text = it
            holder.binding.tvSubTitle.visibility = View.VISIBLE
        }?: run {
            holder.binding.tvSubTitle.visibility = View.GONE
        }

        // Image is loaded only when a path is present; otherwise the placeholder is shown.
        items?.get(holder.adapterPosition)?.data?.image?.also {
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, holder.binding.ivUserImage, it)
        }?: run {
            holder.binding.ivUserImage.setImageResource(R.drawable.bg_gradient_placeholder)
        }

        // Each bind gives the container a new HeaderClickListener built from code 0, this adapter
        // and the holder, replacing any listener left from an earlier row.
        holder.binding.itemContainer.setOnClickListener(HeaderClickListener(0, this, holder))

    }

    /**
     * With one view type the i argument is not needed; inflation goes through DataBindingUtil with
     * attachToParent false, since RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return ArtistVideoViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.row_artist_music_video, parent, false
            )
        )
    }
}
