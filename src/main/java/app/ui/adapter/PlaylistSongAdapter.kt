package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.myplay.activity.R

/**
 * The playlist page's song list (SetPlayListSongAdapterCoroutine): one row per song with its
 * title and subtitle; a tapped row is handed to the page's [PlaylistSongAdapterListener] as a
 * play action. The list is the page's own, so ad rows the page inserts later show on
 * notifyDataSetChanged.
 */
class PlaylistSongAdapter(
    val context: Context,
    private val songs: ArrayList<PlaylistModel.Data.Body.Row>?,
    val listener: PlaylistSongAdapterListener?
) : RecyclerView.Adapter<PlaylistRowAdapter.SongViewHolder>() {

    /** The page's handler of a row's actions: play, favourite or download; drag; long press. */
    interface PlaylistSongAdapterListener {
        fun onItemClick(position: Int, isFavorite: Boolean, isDownload: Boolean)
        fun onViewHolderSelected(viewHolder: RecyclerView.ViewHolder)
        fun onItemLongClick(position: Int, contentId: String)
    }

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
    }

    override fun getItemCount() = songs?.size ?: 0

    /** Empties the list (the playlist page's back, ClickDispatcher3 kind 18). */
    fun clear() {
        songs?.clear()
        notifyDataSetChanged()
    }
}
