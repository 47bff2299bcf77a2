/*
 * Binds a nullable list of collection songs into rows of an inflated data-binding layout, filling
 * two text views and an image and wiring each row's container to a click dispatcher. Each bind
 * reads the song at the holder's current adapter position, hides a text view whose source field is
 * null and resets the image to a placeholder when there is none, so recycled rows keep no stale
 * values. Clicks go to ClickDispatcher4 with action 0, this adapter and the holder.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.UserItemBaseBinding
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.CollectionDetailModel
import com.ixtania.music.ui.main.view.fragment.CollectionSongClickHandler
import com.ixtania.myplay.activity.R

class SongListAdapter2(
    @JvmField val context: Context,
    @JvmField val songs: List<CollectionDetailModel.Data.Body.TSeriesSong>?,
    listener: CollectionSongClickHandler?
) : RecyclerView.Adapter<SongListAdapter2.SongViewHolder>() {
    @JvmField val listener: ItemClickListener? = listener
    /**
     * Every row uses this single view type 1, so onCreateViewHolder ignores viewType.
     */
    @JvmField val VIEW_TYPE = 1

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    class SongViewHolder(@JvmField val binding: UserItemBaseBinding) : RecyclerView.ViewHolder(binding.getRoot())

    override fun getItemCount(): Int {
        return this.songs?.size!!
    }

    override fun getItemViewType(position: Int): Int {
        return this.VIEW_TYPE
    }

    override fun onBindViewHolder(holder: SongViewHolder, position: Int) {
        // The song is looked up by getAdapterPosition rather than the position argument, and is
        // fetched again for every field read.
        if (songs?.get(holder.getAdapterPosition())?.data?.title != null) {
            holder.binding.subTitle.text = songs?.get(holder.getAdapterPosition())?.data?.title
            holder.binding.subTitle.visibility = View.VISIBLE
        } else holder.binding.subTitle.visibility = View.GONE

        if (songs?.get(holder.getAdapterPosition())?.data?.subtitle != null) {
            holder.binding.title.text = songs?.get(holder.getAdapterPosition())?.data?.subtitle
            holder.binding.title.visibility = View.VISIBLE
        } else holder.binding.title.visibility = View.GONE

        // The image falls back to the placeholder when it is null, so a recycled row does not keep
        // the previous song's image.
        if (songs?.get(holder.getAdapterPosition())?.data?.image != null) {
            ImageLoaderUtils.loadImage(
                R.drawable.bg_gradient_placeholder,
                context,
                holder.binding.userImage,
                songs?.get(holder.getAdapterPosition())?.data?.image!!
            )
        } else holder.binding.userImage.setImageResource(R.drawable.bg_gradient_placeholder)

        // A new dispatcher is attached on every bind, replacing the one left by the row's previous
        // item.
        holder.binding.container.setOnClickListener(ClickDispatcher4(0,this,holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = DataBindingUtil.inflate<UserItemBaseBinding>(
            LayoutInflater.from(parent.getContext()),
            R.layout.row_itype_8,
            parent,
            false
        )

        return SongViewHolder(binding)
    }
}
