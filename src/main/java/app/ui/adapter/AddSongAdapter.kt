/*
 * Shows a replaceable list of song entries in a RecyclerView and reports row taps and add-button
 * taps to an optional listener by position. onCreateViewHolder inflates one row layout, and the
 * inner holder looks up its title, subtitle, image, row and add-button views once.
 * onBindViewHolder fills those views from each entry's nested data. updateList swaps the backing
 * list and forces a full rebind.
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
import com.ixtania.music.data.model.RecommendedSongListRespModel
import com.ixtania.myplay.activity.R
import app.util2.ImageLoaderUtils

/**
 * Adapter for a list of songs that can be added.
 */
class AddSongAdapter(
    private val context: Context,
    songs: ArrayList<RecommendedSongListRespModel.Data.Body.Similar>,
    val listener: AddSongListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both callbacks receive the position that was current when the row was bound, not a song
     * object, so the receiver must index into songs itself.
     */
    interface AddSongListener {
        fun onItemClick(position: Int)   // row click
        fun onAddClick(position: Int)    // plus button click
    }

    /**
     * Replaced wholesale by updateList; getItemCount and onBindViewHolder both read whatever list
     * is held here at the time.
     */
    var songs: ArrayList<RecommendedSongListRespModel.Data.Body.Similar> = songs

    /**
     * ViewHolder for each song row.
     */
    inner class AddSongViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById<TextView>(R.id.tvTitle)
        val subtitleView: TextView = itemView.findViewById<TextView>(R.id.tvSubTitle)
        val imageView: ImageView = itemView.findViewById<ImageView>(R.id.ivUserImage)
        val rowLayout: LinearLayoutCompat = itemView.findViewById<LinearLayoutCompat>(R.id.llMain)
        val addButton: ImageView = itemView.findViewById<ImageView>(R.id.ivAddSong)
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes the caller makes
     * to that list show up on the next bind; notifyDataSetChanged rebinds every visible row.
     */
    fun updateList(filterList: java.util.ArrayList<RecommendedSongListRespModel.Data.Body.Similar>) {
        songs = filterList
        notifyDataSetChanged()
    }

    /**
     * Inflate a song row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.row_playlist_add_song,
            parent,
            false
        )
        return AddSongViewHolder(view)
    }

    /**
     * Bind data to view components.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val songViewHolder = holder as AddSongViewHolder
        // The nested data must be non-null for every entry; a null here throws
        // NullPointerException during binding.
        val data = (songs[position]).data!!

        // Set Title (hide if empty)
        if (!TextUtils.isEmpty(data.title)) {
            songViewHolder.titleView.text = data.title
            songViewHolder.titleView.visibility = View.VISIBLE
        } else {
            songViewHolder.titleView.visibility = View.GONE
        }

        // Set Subtitle (hide if empty)
        if (!TextUtils.isEmpty(data.subtitle)) {
            songViewHolder.subtitleView.text = data.subtitle
            songViewHolder.subtitleView.visibility = View.VISIBLE
        } else {
            songViewHolder.subtitleView.visibility = View.GONE
        }

        // Load image with a placeholder
        data.image?.let { imageUrl ->
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, songViewHolder.imageView, imageUrl)
        }

        // Row click → Trigger onItemClick
        songViewHolder.rowLayout.setOnClickListener {
            // The lambda captures the bind-time position, and a new listener replaces the old one
            // on every bind.
            listener?.onItemClick(position)
        }

        // Add button click → Trigger onAddClick
        songViewHolder.addButton.setOnClickListener {
            listener?.onAddClick(position)
        }
    }

    /**
     * Each position reports itself as its own view type, so a recycled holder is only reused for
     * the same position; onCreateViewHolder ignores viewType and inflates the same row for all.
     */
    override fun getItemViewType(position: Int): Int { return position }

    override fun getItemCount(): Int = songs.size
}
