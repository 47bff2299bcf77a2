package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.BookmarkDataModel

/**
 * A track list with a play button and an artist link per row, as its click listeners use it
 * (PlayButtonClickListener, SwitchClickListener2 type 1): a tap on a row's play button goes to
 * [listener], on its artist to [artistListener]; [activityContext] is the hosting MainActivity.
 * Built with [rows] (app.tasks.CallbackDispatcher kind 26: the favourite radios), it lists each
 * row's title over its subtitle; the subtitle is the row's artist link.
 */
open class TrackListAdapter(
    val context: Context,
    val activityContext: Context
) : RecyclerView.Adapter<TrackListAdapter.TrackViewHolder>() {

    constructor(context: Context, rows: ArrayList<BookmarkDataModel.Data.Body.Row>?, artistListener: ArtistItemClickListener) :
        this(context, context) {
        this.rows = rows ?: ArrayList()
        this.artistListener = artistListener
    }

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun interface ArtistItemClickListener {
        fun onArtistClick(position: Int)
    }

    var listener: OnItemClickListener? = null
    var artistListener: ArtistItemClickListener? = null
    var rows: ArrayList<BookmarkDataModel.Data.Body.Row> = ArrayList()

    open class TrackViewHolder(view: View, val playIcon: ImageView?) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder =
        TrackViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false), null)

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        val data = rows[position].data
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = data.title ?: ""
        val artist = holder.itemView.findViewById<TextView>(android.R.id.text2)
        artist.text = data.subtitle ?: ""
        artist.setOnClickListener(SwitchClickListener2(position, 1, this))
        holder.itemView.setOnClickListener { listener?.onItemClick(position) }
    }
}
