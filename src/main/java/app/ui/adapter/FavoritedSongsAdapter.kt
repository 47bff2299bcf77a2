/*
 * Binds favorited song rows into a RecyclerView, using one layout for every item whatever its view
 * type. For each row, onBindViewHolder fills the texts, artwork and explicit mark. It then looks
 * up the song id in the download queue and downloaded-audio tables and maps their status to an
 * icon through setDownloadIcon, removing a downloaded record whose file no longer exists. It also
 * toggles the now-playing divider and equalizer animation from the row's isCurrentPlaying flag.
 * Taps reach the listener as a position plus two flags that tell play, options and download apart.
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
import app.ui.icons.IconDrawable
import app.util2.ImageLoaderUtils
import app.util2.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.ui.main.view.fragment.AlbumSongAdapterListener
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.bindGridImage
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.myplay.activity.R
import androidx.core.content.ContextCompat
import java.io.File

class FavoritedSongsAdapter(
    val ctx: Context,
    list: ArrayList<BookmarkDataModel.Data.Body.Row>,
    listener: AlbumSongAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the very list passed in, not a copy, so the adapter shows the caller's later changes
     * to that list once it is notified.
     */
    val items: List<BookmarkDataModel.Data.Body.Row> = list
    val listener: OnItemActionListener = listener

    /** [ctx] under the name the click dispatchers read. */
    val context: Context get() = ctx

    /**
     * Uses each row's itype as the view type, and a null itype throws here. The type has no effect
     * on inflation, since onCreateViewHolder always inflates the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itype!!
    }

    override fun getItemCount() = items.size

    /**
     * Inflates with the adapter's ctx rather than the parent's context, and attaches nothing to
     * parent so RecyclerView can add the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(ctx)
        val view = inflater.inflate(R.layout.row_favorited_songs_detail, parent, false)
        return FavoritedSongViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FavoritedSongViewHolder
        if (items.isNotEmpty()) {
            val detail = items[position].data

            if (detail.title != null) {
                holder.title.text = detail.title
                holder.title.visibility = View.VISIBLE
            } else {
                holder.title.visibility = View.GONE
            }
            // The subtitle is shown only for rows that carry a release date
            if (detail.releasedate != null) {
                holder.subTitle.text = detail.subtitle
                holder.subTitle.visibility = View.VISIBLE
            } else {
                holder.subTitle.visibility = View.GONE
            }

            holder.more.setImageDrawable(
                IconDrawable(
                    ctx,
                    R.string.icon_option
                ).color(ContextCompat.getColor(ctx, R.color.colorWhite))
            )

            // Both icons are reset on every bind so a recycled holder does not keep the previous
            // row's state. The download icon set here is what remains when neither table has a
            // usable record.
            holder.download.setImageDrawable(
                IconDrawable(ctx, R.string.icon_download).color(
                    ContextCompat.getColor(
                        ctx, R.color.colorWhite
                    )
                )
            )

            // Both lookups run during each bind and need a non-null song id. If the database or a
            // record is missing, the result is null and the matching step below is skipped.
            val check: DownloadedAudio? =
                AppDatabase.getDatabase()?.downloadedAudioDao()
                    ?.getAudio(detail.id!!)

            val queue: DownloadQueue? =
                AppDatabase.getDatabase()?.downloadQueueDao()
                    ?.getQueue(detail.id!!)


            // The queue status is applied first, and the downloaded record may then override it. A
            // queue status of 3 keeps the plain download icon set above, because setDownloadIcon
            // ignores it.
            queue?.let {
                setDownloadIcon(queue.downloadStatus, holder.download)
            }

            // Only a status of 4 with a non-empty file path is checked against the file system,
            // and any other downloaded status is not applied to the icon.
            check?.let {
                if (check.downloadStatus == 4 && !TextUtils.isEmpty(
                        check.downloadedFilePath
                    )
                ) {
                    // Any exception from the file check or the delete is ignored, and the icon
                    // stays as already set.
                    try {
                        val file = File(check.downloadedFilePath)
                        if (file.exists()) {
                            setDownloadIcon(check.downloadStatus, holder.download)
                        } else {
                            // The downloaded file is gone: drop the stale record and reset the icon
                            AppDatabase.getDatabase()?.downloadedAudioDao()
                                ?.deleteByContentId(check.contentId!!)

                            // Status 0 draws the plain download icon, replacing any queue icon
                            // applied above.
                            setDownloadIcon(0, holder.download)
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            if (detail.image != null)
                ImageLoaderUtils.loadImage(
                    size = R.drawable.bg_gradient_placeholder,
                    context = ctx,
                    imageView = holder.image,
                    imageUrl = detail.image!!
                )

            CommonUtils.bindGridImage(
                ctx,
                holder.root,
                detail.misc.explicit,
                holder.explicitImage
            )

            // A playing row shows the divider and starts the animation, while the static equalizer
            // view is only ever hidden in this method. Stopping also rewinds progress to 0, so a
            // recycled holder starts from the first frame next time.
            if (detail.isCurrentPlaying) {
                ViewUtils.show(holder.divider)
                ViewUtils.show(holder.animation)
                holder.animation.playAnimation()
            } else {
                ViewUtils.hide(holder.divider)
                ViewUtils.hide(holder.equalizer)
                ViewUtils.hide(holder.animation)
                holder.animation.cancelAnimation()
                holder.animation.progress = 0.0f
            }

            // Each handler reports the position captured at bind time with flags: a row tap sends
            // (true, false), options sends (false, false) and download sends (false, true).
            holder.root.setOnClickListener {
                listener.onItemAction(position, true, false)
            }

            holder.more.setOnClickListener {
                listener.onItemAction(position, false, false)
            }

            holder.download.setOnClickListener {
                listener.onItemAction(position, false, true)
            }
        }
    }

    /**
     * Maps a status code to a white icon on the given view: 0 shows download, 1 download_queue, 2
     * downloading and 4 downloaded2. Any other value, such as 3, returns without touching the
     * view, so callers must set a default icon first.
     */
    fun setDownloadIcon(i: Int, download: ImageView) {
        when (i) {
            0 -> {
                val downloadDrawable =
                    IconDrawable(
                        ctx,
                        R.string.icon_download
                    ).color(
                        ContextCompat.getColor(ctx, R.color.colorWhite)
                    )
                download.setImageDrawable(downloadDrawable)
            }

            1 -> {
                val downloadQueueDrawable =
                    IconDrawable(
                        ctx,
                        R.string.icon_download_queue
                    ).color(
                        ContextCompat.getColor(ctx, R.color.colorWhite)
                    )
                download.setImageDrawable(downloadQueueDrawable)
            }

            2 -> {
                val downloadingDrawable =
                    IconDrawable(
                        ctx,
                        R.string.icon_downloading
                    ).color(
                        ContextCompat.getColor(ctx, R.color.colorWhite)
                    )
                download.setImageDrawable(downloadingDrawable)
            }

            4 -> {
                val deleteConfirmDrawable =
                    IconDrawable(
                        ctx,
                        R.string.icon_downloaded2
                    ).color(
                        ContextCompat.getColor(ctx, R.color.colorWhite)
                    )
                download.setImageDrawable(deleteConfirmDrawable)
            }
        }
    }


    /**
     * Looks up every child view once per holder so that binds reuse the references, and the
     * inflated layout must contain each of these ids.
     */
    inner class FavoritedSongViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val subTitle: TextView = itemView.findViewById(R.id.tvSubTitle)
        val image: ImageView = itemView.findViewById(R.id.ivUserImage)
        val root: LinearLayoutCompat = itemView.findViewById(R.id.llMain)
        val more: ImageView = itemView.findViewById(R.id.ivMore)
        val download: ImageView = itemView.findViewById(R.id.ivDownload)
        val explicitImage: ImageView = itemView.findViewById(R.id.ivE)

        val divider: View = itemView.findViewById(R.id.vNowPlaying)
        val equalizer: ImageView = itemView.findViewById(R.id.ivEqualizer)
        val animation: LottieAnimationView =
            itemView.findViewById(R.id.ivEqualizerAnim)
    }

    /**
     * This adapter never calls onItemAction with isPlay and isDownload both true.
     */
    interface OnItemActionListener {
        fun onItemAction(position: Int, isPlay: Boolean, isDownload: Boolean)
        /** The same action under the name the click dispatchers call (PositionClickListener mode 6). */
        fun onItemClick(position: Int, isPlay: Boolean, isDownload: Boolean) = onItemAction(position, isPlay, isDownload)
    }
}
