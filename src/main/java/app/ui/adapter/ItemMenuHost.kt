package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.PlaylistRespModel
import com.ixtania.myplay.activity.R

/**
 * A user's playlists on a profile page: image, title and subtitle; a tap tells the listener the
 * row. Without [isHide] the page shows "See All" and the list stops at five.
 */
class ItemMenuHost(
    val context: Context,
    val items: List<PlaylistRespModel.Data>,
    val listener: ItemMenuListener?,
    val isHide: Boolean
) : RecyclerView.Adapter<ItemMenuHost.PlaylistViewHolder>() {

    interface ItemMenuListener {
        fun onItemClick(position: Int)
    }

    override fun getItemCount(): Int = if (isHide) items.size else minOf(items.size, 5)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PlaylistViewHolder(LayoutInflater.from(context).inflate(R.layout.row_item_user_playlist, parent, false))

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        val playlist = items[position].data
        holder.title.text = playlist?.title
        holder.subtitle.text = playlist?.subtitle
        if (!playlist?.image.isNullOrEmpty()) {
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, holder.image, playlist?.image!!)
        }
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.adapterPosition) }
    }

    class PlaylistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.ivPlaylistImage)
        val title: TextView = itemView.findViewById(R.id.tvPlaylistName)
        val subtitle: TextView = itemView.findViewById(R.id.tvPlaylistSubtitle)
    }
}
