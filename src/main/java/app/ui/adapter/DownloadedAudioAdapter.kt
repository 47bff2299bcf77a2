package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.icons.IconDrawable
import app.util2.ImageLoaderUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.myplay.activity.R
import androidx.core.content.ContextCompat

/**
 * The downloaded items of one content type: art, title and subtitle, the downloaded mark and the
 * options button; a row tap plays the item, the options button opens its options.
 */
class DownloadedAudioAdapter(
    val context: Context,
    val list: ArrayList<DownloadedAudio>?,
    val contentType: Int,
    val listener: DownloadedAudioAdapterListener,
) : RecyclerView.Adapter<DownloadedAudioAdapter.ViewHolder>() {

    interface DownloadedAudioAdapterListener {
        fun onItemClicked(position: Int, isOptionsClick: Boolean)
        /** The same tap under the name the song rows' click listener calls (TaggedClickListener mode 6). */
        fun onItemClick(position: Int, isOptionsClick: Boolean) = onItemClicked(position, isOptionsClick)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvTitle)
        val subTitle: TextView = view.findViewById(R.id.tvSubTitle)
        val image: ImageView = view.findViewById(R.id.ivUserImage)
        val downloaded: ImageView = view.findViewById(R.id.ivDownload)
        val more: ImageView = view.findViewById(R.id.ivMore)
    }

    override fun getItemCount() = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_favorited_songs_detail, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list?.get(position) ?: return
        holder.title.text = item.title
        holder.subTitle.text = item.subTitle
        ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, holder.image, item.image ?: "")
        val white = ContextCompat.getColor(context, R.color.colorWhite)
        holder.downloaded.setImageDrawable(IconDrawable(context, R.string.icon_downloaded2).color(white))
        holder.more.setImageDrawable(IconDrawable(context, R.string.icon_option).color(white))
        holder.itemView.setOnClickListener { listener.onItemClicked(holder.bindingAdapterPosition, false) }
        holder.more.setOnClickListener { listener.onItemClicked(holder.bindingAdapterPosition, true) }
    }
}
