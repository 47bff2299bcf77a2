/*
 * Shows a list of similar songs, binding every item to one row layout with title, subtitle,
 * artwork, an explicit marker, a more button and a download button. During binding, the item's
 * download state is read from two database tables, the download queue and the downloaded-audio
 * table. The download icon is then set through updateDownloadIcon, which is public so code holding
 * the adapter can refresh an icon. Clicks on the row, the more button and the download button go
 * to separate listener objects, each receiving this adapter, the position and the item.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.subtitle.TaggedClickListener
import app.ui.icons.IconDrawable
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.RecommendedSongListRespModel
import com.ixtania.music.ui.main.view.fragment.SimilarSongsActionListener
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.bindGridImage
import com.ixtania.myplay.activity.R
import androidx.core.content.ContextCompat
import java.io.File

class SimilarSongsAdapter(
    val ctx: Context,
    val list: ArrayList<RecommendedSongListRespModel.Data.Body.Similar>,
    listener: SimilarSongsActionListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Exposed under the SimilarSongSelectionListener type declared below; this assignment compiles
     * only because the constructor's listener type is a subtype of it.
     */
    val listener: SimilarSongSelectionListener? = listener

    /** The adapter's context under the name its click listeners read. */
    val context: Context get() = ctx

    /**
     * There is one view type, so every row inflates the same layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = PlaylistDetailViewHolder(LayoutInflater.from(ctx).inflate(R.layout.row_playlist_detail_v1, parent, false))
        return viewHolder
    }

    inner class PlaylistDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val subtitle: TextView = itemView.findViewById(R.id.tvSubTitle)
        val image: ImageView = itemView.findViewById(R.id.ivUserImage) as ImageView
        val container: LinearLayoutCompat = itemView.findViewById(R.id.llMain)
        val moreButton: ImageView = itemView.findViewById(R.id.ivMore)
        val downloadButton: ImageView = itemView.findViewById(R.id.ivDownload)
        val explicitIcon: ImageView = itemView.findViewById(R.id.ivE)
    }

    override fun getItemCount()  = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns PlaylistDetailViewHolder.
        val vh = holder as PlaylistDetailViewHolder
        val pos = position
        if (list.isNotEmpty()) {
            // A row whose data is null returns here, so none of its views or click listeners are
            // set in this bind.
            val currentItem = list[pos].data ?: return

            // Empty or null titles set the view to GONE so the layout collapses instead of leaving
            // a blank line; the subtitle below follows the same rule.
            when {
                !TextUtils.isEmpty(currentItem.title) -> {
                    vh.title.text = currentItem.title
                    vh.title.visibility = View.VISIBLE
                }
                else -> vh.title.visibility = View.GONE
            }

            when {
                !TextUtils.isEmpty(currentItem.subtitle) -> {
                    vh.subtitle.text = currentItem.subtitle
                    vh.subtitle.visibility = View.VISIBLE
                }
                else -> vh.subtitle.visibility = View.GONE
            }

            // A missing misc or explicit value is passed on as 0.
            val isExplicit = (currentItem.misc?.explicit ?: 0)
            CommonUtils.bindGridImage(ctx, vh.container, isExplicit, vh.explicitIcon)

            val moreDrawable = IconDrawable(ctx, R.string.icon_option)
            moreDrawable.setTextColor(ContextCompat.getColor(ctx, R.color.colorWhite))
            vh.moreButton.setImageDrawable(moreDrawable)

            val ivDrawable = IconDrawable(ctx, R.string.icon_download)
            ivDrawable.setTextColor(ContextCompat.getColor(ctx, R.color.colorWhite))
            vh.downloadButton.setImageDrawable(ivDrawable)

            // Both lookups use the item's id and run on every bind; either result may be null when
            // the database or the record is absent.
            val mAudioResult = AppDatabase.getDatabase()?.downloadedAudioDao()?.getAudioByUrl(currentItem.id)
            val mQueueResult = AppDatabase.getDatabase()?.downloadQueueDao()?.getQueueByUrl(currentItem.id)

            if (mQueueResult != null) {
                updateDownloadIcon(mQueueResult.downloadStatus, vh.downloadButton)
            }
            // This check runs after the queue check, so when both records exist the
            // downloaded-audio state replaces the queue icon. It applies only to status 4 with a
            // non-empty file path.
            if (mAudioResult != null && mAudioResult.downloadStatus == 4 && !TextUtils.isEmpty(mAudioResult.downloadedFilePath)) {
                try {
                    val file = File(mAudioResult.downloadedFilePath)
                    if (file.exists()) {
                        updateDownloadIcon(mAudioResult.downloadStatus, vh.downloadButton)
                    } else {
                        // the downloaded file is gone, so drop its record and show the plain download icon
                        AppDatabase.getDatabase()?.downloadedAudioDao()?.deleteByContentId(mAudioResult.contentId!!)
                        updateDownloadIcon(0, vh.downloadButton)
                    }
                } catch (e: Exception) {
                }
            }

            // With no image URL nothing is loaded, so vh.image shows the placeholder.
            if (!TextUtils.isEmpty(currentItem.image)) ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder,ctx, vh.image, currentItem.image!!)
            else vh.image.setImageResource(R.drawable.bg_gradient_placeholder)
            // Each control gets its own listener. The row passes code 6 and the more button passes
            // code 9, while the download listener also receives the view holder.
            vh.container.setOnClickListener(
                ClickHandler3(this@SimilarSongsAdapter, pos, 6, currentItem))
            vh.moreButton.setOnClickListener(TaggedClickListener(
                this@SimilarSongsAdapter, pos, 9, currentItem))
            vh.downloadButton.setOnClickListener(
                SongRowClickListener(
                    this@SimilarSongsAdapter, currentItem, pos, vh))
        }
    }

     /**
      * Maps a download status to the download button image. Statuses 0, 1, 2 and 4 use icon-font
      * drawables tinted white, 3 and 6 use fixed drawables, and any other value, such as 5, leaves
      * the current image unchanged. For example, a queue status of 1 with no audio record shows
      * icon_download_queue.
      */
     fun updateDownloadIcon(status: Int, downloadButton: ImageView) {
        when (status) {
            0 -> run {
                val ivDrawable = IconDrawable(ctx, R.string.icon_download)
                ivDrawable.setTextColor(ContextCompat.getColor(ctx, R.color.colorWhite))
                downloadButton.setImageDrawable(ivDrawable)
            }
            1 -> run {
                val ivDrawable = IconDrawable(ctx, R.string.icon_download_queue)
                ivDrawable.setTextColor(ContextCompat.getColor(ctx, R.color.colorWhite))
                downloadButton.setImageDrawable(ivDrawable)
            }

            2 ->{
                val ivDrawable = IconDrawable(ctx, R.string.icon_downloading)
                ivDrawable.setTextColor(ContextCompat.getColor(ctx, R.color.colorWhite))
                downloadButton.setImageDrawable(ivDrawable)
            }
            4 ->{
                val ivDrawable = IconDrawable(ctx, R.string.icon_downloaded2)
                ivDrawable.setTextColor(ContextCompat.getColor(ctx, R.color.colorWhite))
                downloadButton.setImageDrawable(ivDrawable)
            }
            6 -> downloadButton.setImageDrawable(ContextCompat.getDrawable(ctx,R.drawable.ic_cancel_song))
            3 -> downloadButton.setImageDrawable(ContextCompat.getDrawable(ctx,R.drawable.ic_pause_round))
        }
    }

    /**
     * Callback for a song row action, carrying the position and two flags, longpress and
     * skipAudioSdk.
     */
    interface SimilarSongSelectionListener {
        fun onSongActionSelected(
            position: Int,
            longpress: Boolean,
            skipAudioSdk: Boolean
        )
    }

}
