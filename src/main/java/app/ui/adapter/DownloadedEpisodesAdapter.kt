/*
 * Binds a list of DownloadedAudio records into rows. Each row shows a title, a subtitle with the
 * duration, an expandable description, a thumbnail and a selection overlay. Taps are forwarded to
 * an optional EpisodeActionListener. After the visual fields are set, each bind queries the
 * download queue and the downloaded-audio tables by contentId and passes the stored status to
 * setDownloadIcon. That call replaces the default download icon the bind has just set. The
 * episodes list is the only data source, and it is read both for the count and for each bind.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.icons.IconDrawable
import app.util2.ImageLoaderUtils
import app.util2.hide
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.ShowMoreTextView
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import com.ixtania.myplay.activity.R
import java.util.concurrent.TimeUnit

/**
 * The context is used for inflating rows and for resolving strings, colours and icon drawables.
 * When listener is null, taps on a row do nothing.
 */
class DownloadedEpisodesAdapter(
    val context: Context,
    val listener: EpisodeActionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface EpisodeActionListener {
        fun onEpisodeClicked(episode: DownloadedAudio, adapterPosition: Int)
        fun onMoreClicked(episode: DownloadedAudio)
        fun onDownloadClicked(adapterPosition: Int)
        fun onSelectionClicked(adapterPosition: Int)

    }

    /**
     * The property may hold null, but getItemCount dereferences it with !!, so it must be non-null
     * whenever the RecyclerView asks for the count.
     */
    var episodes: List<DownloadedAudio>? = emptyList()
    class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val subTitle: TextView = itemView.findViewById(R.id.tvSubTitle)
        val thumbnail: ImageView = itemView.findViewById(R.id.ivUserImage)
        val container: LinearLayoutCompat = itemView.findViewById(R.id.llMain)
        val downloadButton: ImageView = itemView.findViewById(R.id.ivDownload)
        val moreInfoLayout: RelativeLayout = itemView.findViewById(R.id.rlMoreInfo)
        val moreButton: ImageView = itemView.findViewById(R.id.ivMore)
        val selectionLayout: ConstraintLayout? = itemView.findViewById<View>(R.id.clSelection) as ConstraintLayout
        val selectionIcon: ImageView? = itemView.findViewById<View>(R.id.ivSelection) as ImageView
        val description: ShowMoreTextView = itemView.findViewById(R.id.tvSubTitle2)


    }

    override fun getItemCount(): Int = episodes!!.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderViw = holder as EpisodeViewHolder
        // The row is read by the position argument passed to this bind.
        val episode = episodes?.get(position)

        // Rows for non-premium users are dimmed to 40% opacity. Both branches set alpha because a
        // reused holder may still carry the other value.
        if (!CommonUtils.isPremiumUser()) {
            holderViw.container.alpha = 0.4f
        } else {
            holderViw.container.alpha = 1f
        }

        holderViw.title.text = episode?.title

        var subTitleText: String? = episode?.subTitle
        // Duration is in seconds and is truncated to whole minutes. For example, subtitle "Ep 1"
        // with duration 150 becomes "Ep 1 • 2" followed by the unit string. Duration 59 passes the
        // check and shows "0". A zero or negative duration leaves the subtitle unchanged.
        if (!TextUtils.isEmpty(episode?.duration.toString()) && episode?.duration!! > 0) {
            if (!TextUtils.isEmpty(subTitleText))
                subTitleText =
                    subTitleText + " \u2022 " + TimeUnit.SECONDS.toMinutes(episode?.duration!!) + " " + context.getString(
                        R.string.podcast_str_14
                    )
            else
                subTitleText =
                    TimeUnit.SECONDS.toMinutes(episode?.duration!!).toString()+" "+context.getString(
                        R.string.podcast_str_14
                    )
        }

        // The subtitle is made visible explicitly because a recycled holder may have hidden it for
        // an earlier row.
        if (!TextUtils.isEmpty(subTitleText)) {
            holderViw.subTitle.text = subTitleText
            holderViw.subTitle.visibility = View.VISIBLE
        } else {
            holderViw.subTitle.hide()
        }

        val descriptionText= episode?.description
        holderViw.description.text = descriptionText

        // The description collapses to two lines, with "read more" and "read less" toggles in
        // white. These settings are applied again on every bind.
        holderViw.description.showingLine = 2
        holderViw.description.showMoreText = "read more"
        holderViw.description.showLessText= "read less"
        holderViw.description.setShowMoreColor(ContextCompat.getColor(context,R.color.colorWhite))
        holderViw.description.setShowLessTextColor(ContextCompat.getColor(context,R.color.colorWhite))
        holderViw.description.setShowMoreStyle(1)
        holderViw.description.setShowLessStyle(1)

        Log.e("TAG", "DISCRIPTION = " +episode?.subTitle)


        // A thumbnail path takes precedence over the image field. When neither is set, the
        // placeholder is shown.
        if (!TextUtils.isEmpty(episode?.thumbnailPath)) {
            ImageLoaderUtils.loadImage(
                R.drawable.bg_gradient_placeholder,
                context,
                holderViw.thumbnail,
                episode?.thumbnailPath!!
            )
        } else if (!TextUtils.isEmpty(episode?.image)) {
            ImageLoaderUtils.loadImage(
                R.drawable.bg_gradient_placeholder,
                context,
                holderViw.thumbnail,
                episode?.image!!
            )
        } else {
            holderViw.thumbnail.setImageResource(R.drawable.bg_gradient_placeholder)
        }

        // Selection code 1 shows the check on a half-opacity white holder, code 2 shows it in
        // plain white, and any other value removes the overlay.
        val isSelected = episode?.isSelected == 1

        // Show/Hide Selection Layout
        if (isSelected) {
            holderViw.selectionLayout?.visibility = View.VISIBLE
            holderViw.selectionIcon?.setImageDrawable(
                CommonUtils.createRoundedHolder(context, R.string.icon_success, R.color.half_opacity_white_color,
                    context.getResources().getDimensionPixelSize(R.dimen.font_20)
                )
            )

        } else if (episode?.isSelected == 2) {
            holderViw.selectionLayout?.visibility = View.VISIBLE
            holderViw.selectionIcon?.setImageDrawable(
                CommonUtils.createRoundedHolder(context, R.string.icon_success, R.color.colorWhite,
                    context.getResources().getDimensionPixelSize(R.dimen.font_20)
                )
            )
        } else {
            holderViw.selectionLayout?.visibility = View.GONE
        }

        // Event Listeners
        holderViw.container?.setOnClickListener { episode?.let { listener?.onEpisodeClicked(it, holderViw.adapterPosition) } }
        holderViw.moreInfoLayout?.setOnClickListener { episode?.let { listener?.onMoreClicked(it) } }
        holderViw.downloadButton.setOnClickListener { listener?.onDownloadClicked(holderViw.adapterPosition) }
        holderViw.selectionLayout?.setOnClickListener { listener?.onSelectionClicked(holderViw.adapterPosition) }

        // Both icons are reset to their defaults on every bind. A recycled row with no database
        // record therefore never keeps the previous row's download state.
        val moreIcon = IconDrawable(context, R.string.icon_option)
        moreIcon.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        holderViw.moreButton.setImageDrawable(moreIcon)

        val downloadIcon = IconDrawable(context, R.string.icon_download)
        downloadIcon.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        holderViw.downloadButton.setImageDrawable(downloadIcon)

        // Check download status from the database
        val audiosDao = AppDatabase.getDatabase()?.downloadedAudioDao()
        // contentId is the lookup key for both tables, and !! throws if the episode or its
        // contentId is null. Both lookups run synchronously inside the bind.
        val tempAudio = audiosDao?.getAudioByUrl(episode?.contentId!!)

        val queueDao = AppDatabase.getDatabase()?.downloadQueueDao()
        val tempQueue = queueDao?.getQueueByUrl(episode?.contentId!!)

        // The queue status is applied first. A downloaded-audio record with status 4 then
        // overrides it, so a finished download shows as downloaded even if a queue entry remains.
        tempQueue?.let {
            setDownloadIcon(holderViw.downloadButton, it.downloadStatus)
        }

        if (tempAudio != null && tempAudio.downloadStatus == 4) {
            try {
                setDownloadIcon(holderViw.downloadButton, tempAudio.downloadStatus)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Maps status codes to icons: 0 not downloaded, 1 queued, 2 downloading, 3 paused and 4
     * downloaded. Status 3 uses a drawable resource rather than a tinted icon-font glyph. Any
     * other value leaves the ImageView unchanged.
     */
    fun setDownloadIcon(imageView: ImageView, downloadStatus: Int) {
        if(downloadStatus==0) {//not downloaded
            var icon = IconDrawable(context, R.string.icon_download)
            icon.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            imageView.setImageDrawable(icon)
        }else if(downloadStatus==1) {//in queue
            var icon = IconDrawable(context, R.string.icon_download_queue)
            icon.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            imageView.setImageDrawable(icon)
        }else if(downloadStatus==2) {//downloading
            var icon = IconDrawable(context, R.string.icon_downloading)
            icon.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            imageView.setImageDrawable(icon)
        }else if(downloadStatus==4) {//downloaded
            var icon = IconDrawable(context, R.string.icon_downloaded2)
            icon.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            imageView.setImageDrawable(icon)
        }else if(downloadStatus==3){//paused
            imageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_pause_round))
        }
    }

    /**
     * Rows are inflated with the adapter's own context rather than the parent's.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.row_tvshow_downloaded_epsiodes, parent, false)
        return EpisodeViewHolder(view)
    }
}
