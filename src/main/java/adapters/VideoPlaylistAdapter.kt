package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.VideoListAdapter
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.myplay.activity.R

/**
 * Written from ResponseDispatcher kind 1's call (no file held it): the videos of a video playlist
 * (head type 88888) on the video page, each with its image, title and subtitle; a tap goes to
 * [listener] with the row's position.
 */
class VideoPlaylistAdapter(
    private val context: Context,
    private val items: ArrayList<BodyRowsItemsItem?>?,
    private val listener: VideoListAdapter.OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_artist_music_video, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items?.get(position)?.data
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = data?.title
        val subTitle = holder.itemView.findViewById<TextView>(R.id.tvSubTitle)
        subTitle.text = data?.subTitle
        subTitle.visibility = if (data?.subTitle == null) View.GONE else View.VISIBLE
        data?.image?.let {
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, holder.itemView.findViewById<ImageView>(R.id.ivUserImage), it)
        }
        holder.itemView.setOnClickListener { listener.onItemClick(holder.adapterPosition) }
    }
}
