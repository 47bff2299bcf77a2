package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.RowsItem
import com.ixtania.myplay.activity.R

/**
 * A row's items by title; a row that has more (more == 1) ends in a "More" tile that hands the row's
 * items after the first to [moreClickListener] (ClickDispatcher3's kind 2, the tile's listener once
 * that dispatcher is built).
 */
class RowItemsAdapter(
    val rowsItem: RowsItem?,
    val moreClickListener: OnMoreClickListener?
) : RecyclerView.Adapter<RowItemsAdapter.ItemViewHolder>() {

    val bodyItems: ArrayList<BodyRowsItemsItem?>? = rowsItem?.items

    interface OnMoreClickListener {
        fun onMoreClick(item: RowsItem?)
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvTitle)
    }

    private val hasMore get() = rowsItem?.more == 1 && (bodyItems?.size ?: 0) > 1

    override fun getItemCount(): Int = (bodyItems?.size ?: 0) + if (hasMore) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_item_rows_item, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (position < (bodyItems?.size ?: 0)) {
            holder.title.text = bodyItems?.get(position)?.data?.title
        } else {
            holder.title.setText(R.string.home_more)
        }
    }
}
