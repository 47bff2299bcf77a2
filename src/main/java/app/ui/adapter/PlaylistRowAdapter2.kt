package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.myplay.activity.R

/**
 * The chart page's song list (PlaylistSongAdapterSetup): one row per song with its title and
 * subtitle; a tapped row is handed to the page's [PlaylistItemListener] as a play action. The
 * list is the page's own, so ad rows the page inserts later show on notifyDataSetChanged.
 */
class PlaylistRowAdapter2(
    val context: Context,
    private val songs: ArrayList<PlaylistModel.Data.Body.Row>?,
    val listener: PlaylistItemListener?
) : RecyclerView.Adapter<PlaylistRowAdapter.SongViewHolder>() {

    /** The page's handler of a row's play, favourite and download actions. */
    interface PlaylistItemListener {
        fun onItemClick(position: Int, isFavoriteClicked: Boolean, isDownloadClicked: Boolean)
        fun playOptionAction(position: Int, isFavoriteClicked: Boolean, isDownloadClicked: Boolean) =
            onItemClick(position, isFavoriteClicked, isDownloadClicked)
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

    /** [listener] under the name DispatchingClickListener (kind 5) calls it by. */
    val clickListener get() = listener
}
