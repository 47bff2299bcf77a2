package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.myplay.activity.R

/**
 * The song list of a detail page (the album page): one row per song with its title and subtitle;
 * a tapped row is handed to the page's [SongItemListener] as a play action, its heart as a
 * favourite action.
 */
class PlaylistRowAdapter(
    val context: Context,
    private val songs: ArrayList<PlaylistModel.Data.Body.Row>?,
    private val listener: SongItemListener,
    /** Whether the rows show the heart: false where the page's listener takes every action as play. */
    private val favorites: Boolean = true
) : RecyclerView.Adapter<PlaylistRowAdapter.SongViewHolder>() {

    /** The page's handler of a row's play, favourite and download actions. */
    interface SongItemListener {
        fun onItemAction(position: Int, isFavoriteClick: Boolean, isDownloadClick: Boolean)
    }

    class SongViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvTitle)
        val subtitle: TextView = view.findViewById(R.id.tvSubTitle)
        val favorite: ImageView = view.findViewById(R.id.ivFavorite)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SongViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_playlist_song, parent, false)
    )

    override fun onBindViewHolder(holder: SongViewHolder, position: Int) {
        val song = songs?.get(position)?.data
        holder.title.text = song?.title
        holder.subtitle.text = song?.subtitle
        holder.itemView.setOnClickListener {
            listener.onItemAction(holder.bindingAdapterPosition, false, false)
        }
        // The row's heart: the page favourites or unfavourites the song (its isFavoriteClick).
        holder.favorite.visibility = if (favorites) View.VISIBLE else View.GONE
        holder.favorite.setImageResource(if (song?.isFavorite == true) R.drawable.icon_main_player_favorites_blue else R.drawable.icon_main_player_favorites_white)
        holder.favorite.setOnClickListener { listener.onItemAction(holder.bindingAdapterPosition, true, false) }
    }

    override fun getItemCount() = songs?.size ?: 0

    /** The list's native ad: whether ads show, its loader, and what the loaded ad holds. */
    var isAdEnabled = false
    var adLoader: AdLoader? = null
    var adLoaded = false
    var hasVideo = false
    fun loadAd(context: Context) {
        adLoader?.loadAd(AdRequest.Builder().build())
    }
}
