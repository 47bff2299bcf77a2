/*
 * Shows a fixed run of rows from the most-listened-songs layout, each titled by its position. The
 * rows list and the listener passed to the constructor are not read by any code in the class.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.myplay.activity.R

class MostHeardSongsAdapter(
    private val context: Context,
    private val rows: ArrayList<PlaylistModel.Data.Body.Row>?,
    listener: PlaylistItemMarker?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlaylistViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.row_item_other_user_most_listened_songs,
                parent,
                false
            )
        )
    }


    /**
     * The count is fixed at ten whatever the rows list holds, including when it is null or empty.
     */
    override fun getItemCount(): Int {
        return 10
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only at the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Only the name is set; position 0 shows "Playlist 1" and position 9 shows "Playlist 10".
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PlaylistViewHolder).playlistName.text = "Playlist ${position+1}"
    }

    inner class PlaylistViewHolder
        (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val playlistCount: TextView = itemView.findViewById(R.id.tvPlaylistCount)
        val playlistName: TextView = itemView.findViewById(R.id.tvPlaylistName)
        val playlistImage: ImageView = itemView.findViewById(R.id.ivPlaylistImage)
        val mainLayout: ConstraintLayout = itemView.findViewById(R.id.llMain)
    }

    /**
     * Declares no methods.
     */
    interface PlaylistItemMarker {
    }

}
