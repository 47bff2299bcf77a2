package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageLoaderUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.myplay.activity.R
import kotlin.jvm.internal.Ref

/**
 * The downloaded movies (or short films) of the video downloads page: a tap on a row goes to
 * [listener] (onChannelClick), its options to onMoreInfoClick; while rows are being selected
 * (isSelected 1 or 2) a tap on the overlay toggles the row and tells [onClick].
 */
class MovieDownloadAdapter(
    val context: Context,
    var audioList: ArrayList<DownloadedAudio>,
    val listener: OnItemClickListener?,
    val onClick: OnSelectionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onChannelClick(position: Int)
        fun onMoreInfoClick(position: Int)
    }

    interface OnSelectionListener {
        fun onSelectionChanged(item: DownloadedAudio, isSelected: Int)
    }

    class DownloadedAudioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvMovieTitle)
        val body: TextView = itemView.findViewById(R.id.tvMovieBody)
        val language: TextView = itemView.findViewById(R.id.tvMoviewLanguage)
        val image: ImageView = itemView.findViewById(R.id.ivMoviesDownloadImage)
        val container: ConstraintLayout = itemView.findViewById(R.id.cvMain)
        val moreInfo: RelativeLayout = itemView.findViewById(R.id.rlMoreInfo)
        val selectionOverlay: ConstraintLayout? = itemView.findViewById(R.id.clSelection)
        val checkIcon: ImageView? = itemView.findViewById(R.id.ivSelection)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DownloadedAudioViewHolder(LayoutInflater.from(context).inflate(R.layout.row_movies_download, parent, false))

    override fun getItemCount(): Int = audioList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder as DownloadedAudioViewHolder
        val item = Ref.ObjectRef<DownloadedAudio?>()
        item.element = audioList[position]
        row.title.text = item.element?.title
        row.body.text = item.element?.subTitle
        row.language.text = item.element?.language
        // The saved thumbnail is shown when there is one, else the item's image.
        val image = if (!TextUtils.isEmpty(item.element?.thumbnailPath)) item.element?.thumbnailPath else item.element?.image
        if (!TextUtils.isEmpty(image)) ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, row.image, image!!)
        row.selectionOverlay?.visibility = if (item.element!!.isSelected == 1 || item.element!!.isSelected == 2) View.VISIBLE else View.GONE
        row.selectionOverlay?.setOnClickListener(DownloadedAudioClickListener(row, item, this, position))
        row.container.setOnClickListener { listener?.onChannelClick(position) }
        row.moreInfo.setOnClickListener { listener?.onMoreInfoClick(position) }
    }
}
