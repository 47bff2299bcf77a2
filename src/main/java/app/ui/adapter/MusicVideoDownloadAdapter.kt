/*
 * Binds bookmarked music-video rows into a RecyclerView. Each row shows title, subtitle, an
 * optional duration and a thumbnail, and the download-status views are hidden. Clicks on the card
 * and on the more-info area go to separate listener objects that receive both the adapter and the
 * holder. Those listeners can reach itemListener, typed as VideoItemListener, whose callbacks take
 * a row position.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageLoaderUtils
import app.util2.ViewUtils
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.ui.main.view.fragment.SavedVideoClickListener
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class MusicVideoDownloadAdapter(
    val context: Context,
    var musicplayList: ArrayList<BookmarkDataModel.Data.Body.Row>,
    itemClick: SavedVideoClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The SavedVideoClickListener given to the constructor is stored under the VideoItemListener
     * type, so it must implement that interface.
     */
    val itemListener: VideoItemListener = itemClick

    class MusicVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val subtitle: TextView = itemView.findViewById(R.id.tvSubTitle)
        val size: TextView = itemView.findViewById(R.id.tvMusicVideoDownloadSize)
        val thumbnail: ImageView = itemView.findViewById(R.id.ivMusicVideoDownload)
        val container: ConstraintLayout = itemView.findViewById(R.id.cvMain)
        val downloadStatusLayout: RelativeLayout = itemView.findViewById(R.id.rlDownloadeStates)
        val downloadingIcon: ImageView = itemView.findViewById(R.id.ivMovieDownloading)
        val durationText: TextView = itemView.findViewById(R.id.tvDuration)
        val moreInfoLayout: RelativeLayout = itemView.findViewById(R.id.rlMoreInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MusicVideoViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.row_music_video_download, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return musicplayList.size;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MusicVideoViewHolder).apply {
            CommonUtils.logDebugMessage("TAG", "musicvideoList: ${musicplayList.size}")
            val movieItem = musicplayList[adapterPosition]
            // The status layout, downloading icon and size are hidden on every bind, so a recycled
            // holder never keeps them visible.
            downloadStatusLayout.visibility = View.GONE
            downloadingIcon.visibility = View.GONE
            size.visibility = View.GONE
            title.text = movieItem.data?.title
            subtitle.text = movieItem.data?.subtitle
            // String.format turns a null duration into "null", so the emptiness test passes
            // anyway. The null-to-0 check that follows is what hides the field. For example, a
            // duration of 125 seconds is formatted as "02:05".
            if (!TextUtils.isEmpty(String.format("%s", movieItem.data?.duration))
                && (movieItem.data?.duration ?: 0L) > 0
            ) {
                ViewUtils.show(durationText)
                // The !! is reached only after the duration has been shown to be above zero, so it
                // is non-null here.
                val mediaDuration =
                    DateUtils.formatElapsedTime(movieItem.data?.duration!!)
                durationText.text = mediaDuration
            } else {
                ViewUtils.hide(durationText)
            }
            // Every row is expected to carry an image URL; a null one makes the !! in the load
            // call throw.
            val data: String? = movieItem.data?.image
            ImageLoaderUtils.loadImage(
                R.drawable.bg_gradient_placeholder,
                context,
                thumbnail,
                data!!
            )

            // New listeners are attached on each bind, carrying this holder so they can read its
            // current position when clicked.
            container.setOnClickListener(SwitchClickListener(2, this@MusicVideoDownloadAdapter, this))
            moreInfoLayout.setOnClickListener(ClickDispatcher3(1, this@MusicVideoDownloadAdapter,this))
        }
    }

    interface VideoItemListener {
        fun openVideoDetails(position: Int)
        fun showThreeDotMenu(position: Int)
    }
}
