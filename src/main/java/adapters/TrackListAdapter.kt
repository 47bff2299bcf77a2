package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.RowClickListener3
import com.ixtania.myplay.activity.R
import player.model.Track

/** A list of tracks (title, artist); a tap plays from that row on through [listener] (RowClickListener3 kind 1). */
class TrackListAdapter(
    private val tracks: List<Track>,
    val listener: OnPlayFromPositionListener
) : RecyclerView.Adapter<TrackListAdapter.TrackViewHolder>() {

    interface OnPlayFromPositionListener {
        fun onPlayFromPosition(position: Int)
    }

    class TrackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val subTitle: TextView = itemView.findViewById(R.id.tvSubTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TrackViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_local_device_song, parent, false))

    override fun getItemCount() = tracks.size

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        holder.title.text = tracks[position].title
        holder.subTitle.text = tracks[position].subTitle
        holder.itemView.setOnClickListener(RowClickListener3(this, position, 1))
    }
}
