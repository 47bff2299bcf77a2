package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * The playlist page's song list (SetPlayListSongAdapterCoroutine): one row per song with its
 * title and subtitle; a tapped row is handed to the page's [PlaylistSongAdapterListener] as a
 * play action, its download icon (shown with a listener) as a download action. The list is the
 * page's own, so ad rows the page inserts later show on notifyDataSetChanged.
 */
class PlaylistSongAdapter(
    val context: Context,
    private var songs: ArrayList<PlaylistModel.Data.Body.Row>?,
    val listener: PlaylistSongAdapterListener?
) : RecyclerView.Adapter<PlaylistRowAdapter.SongViewHolder>() {

    /**
     * The form the user playlist's add step (addSongIntoMyPlaylist) makes, with the page as its
     * handlers: rows act through [listener] only where the page is one.
     */
    constructor(context: Context, songs: ArrayList<PlaylistModel.Data.Body.Row>?, listener: Any?, dragListener: Any?,
                removeListener: Any?, listMode: Int) : this(context, songs, listener as? PlaylistSongAdapterListener)

    /**
     * The page's handler of a row's actions: play, favourite or download; drag; long press. The
     * user playlist's song list (PlaylistSongAdapterSetup2) names the same three onItemAction,
     * onStartDrag and onItemRemove (its row's remove).
     */
    interface PlaylistSongAdapterListener {
        fun onItemClick(position: Int, isFavorite: Boolean, isDownload: Boolean) = onItemAction(position, isFavorite, isDownload)
        fun onViewHolderSelected(viewHolder: RecyclerView.ViewHolder) = onStartDrag(viewHolder)
        fun onItemLongClick(position: Int, contentId: String) = onItemRemove(position, contentId)
        fun onItemAction(pos: Int, isFavoriteAction: Boolean, isDownloadAction: Boolean) {}
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {}
        fun onItemRemove(position: Int, contentId: String) {}
        /** A row's content [contentId] chosen (DispatchingClickListener2 kind 1): its menu, as a long press opens it. */
        fun onItemClick(position: Int, contentId: String?) = onItemLongClick(position, contentId ?: "")
    }

    /** The rows shown. */
    val items: ArrayList<PlaylistModel.Data.Body.Row> get() = songs!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PlaylistRowAdapter.SongViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_playlist_song, parent, false)
    )

    override fun onBindViewHolder(holder: PlaylistRowAdapter.SongViewHolder, position: Int) {
        val song = songs?.get(position)?.data
        holder.title.text = song?.title
        holder.subtitle.text = song?.subtitle
        holder.itemView.setOnClickListener {
            listener?.onItemClick(holder.bindingAdapterPosition, false, false)
        }
        // A long press hands the row's song on (DispatchingClickListener2 kind 1): a user's playlist takes it out.
        holder.itemView.setOnLongClickListener {
            DispatchingClickListener2(holder.bindingAdapterPosition, 1, this).onClick(it)
            true
        }
        val download = holder.itemView.findViewById<ImageView>(R.id.ivDownload) ?: return
        if (listener == null) return
        download.visibility = View.VISIBLE
        download.setImageDrawable(CommonUtils.getIconDrawable(context, downloadIcon(song?.id), R.color.colorWhite))
        download.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition, false, true) }
    }

    /** The song's download state as its icon: downloading, queued, downloaded or not downloaded. */
    private fun downloadIcon(id: String?): Int {
        val db = AppDatabase.getInstance() ?: return R.string.icon_download
        val queued = id?.let { db.downloadQueueDao()?.findByContentId(it) }
        return when {
            queued != null -> if (queued.downloadStatus == 2) R.string.icon_downloading else R.string.icon_download_queue
            id != null && db.downloadedAudioDao()?.findByContentId(id)?.downloadStatus == 4 -> R.string.icon_downloaded2
            else -> R.string.icon_download
        }
    }

    override fun getItemCount() = songs?.size ?: 0

    /** Shows [list] (the page's rows after a change); [listMode] is the page's layout, a list here. */
    fun updateList(list: ArrayList<PlaylistModel.Data.Body.Row>?, listMode: Int) {
        songs = list
        notifyDataSetChanged()
    }

    fun update(list: ArrayList<PlaylistModel.Data.Body.Row>?, listMode: Int) = updateList(list, listMode)

    /** Redraws the rows (their download marks) when [refresh] asks it. */
    fun refreshItems(refresh: Boolean) {
        if (refresh) notifyDataSetChanged()
    }

    companion object {
        /** The row kinds the add step's grid spans by: songs, and a banner across both columns. */
        const val CONTENT = 0
        const val BANNER = 1
    }

    /** Empties the list (the playlist page's back, ClickDispatcher3 kind 18). */
    fun clear() {
        songs?.clear()
        notifyDataSetChanged()
    }
}
