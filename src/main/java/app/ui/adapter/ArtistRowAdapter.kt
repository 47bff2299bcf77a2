package app.ui.adapter

import android.content.Context
import com.ixtania.music.data.model.BodyRowsItemsItem

/**
 * A row of artists (the song page's featured artists): [BodyRowsAdapter]'s cards, a tapped artist
 * going to [listener] by its position.
 */
class ArtistRowAdapter(context: Context, items: ArrayList<BodyRowsItemsItem>?, listener: OnItemClickListener) :
    BodyRowsAdapter(context, items, object : BodyRowClickListener {
        override fun onItemClick(position: Int) = listener.onArtistItemClick(position)
    }) {

    interface OnItemClickListener {
        fun onArtistItemClick(position: Int)
    }
}
