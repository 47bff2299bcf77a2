package app.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * A track list with a play button and an artist link per row, as its click listeners use it
 * (PlayButtonClickListener, SwitchClickListener2 type 1): a tap on a row's play button goes to
 * [listener], on its artist to [artistListener]; [activityContext] is the hosting MainActivity.
 */
abstract class TrackListAdapter(
    val context: Context,
    val activityContext: Context
) : RecyclerView.Adapter<TrackListAdapter.TrackViewHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun interface OnArtistClickListener {
        fun onArtistClick(position: Int)
    }

    var listener: OnItemClickListener? = null
    var artistListener: OnArtistClickListener? = null

    open class TrackViewHolder(view: View, val playIcon: ImageView?) : RecyclerView.ViewHolder(view)
}
