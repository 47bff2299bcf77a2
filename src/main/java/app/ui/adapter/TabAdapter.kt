package app.ui.adapter

import android.content.Context
import com.ixtania.music.data.model.BodyRowsItemsItem

/**
 * A category row's items as cards ([BodyRowsAdapter]'s); a tapped one goes to [listener] by its
 * position (CategoryClickListener hands it to the page).
 */
class TabAdapter(context: Context, items: ArrayList<BodyRowsItemsItem>?, listener: TabClickListener) :
    BodyRowsAdapter(context, items, object : BodyRowClickListener {
        override fun onItemClick(position: Int) = listener.onItemClick(position)
    }) {

    interface TabClickListener {
        fun onItemClick(position: Int)
    }
}
