package app.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Written from ClickDispatcher4 kind 0 (no file held it): a list of titled rows whose taps reach
 * [listener] with the row's position, read at tap time through the dispatcher. The kind's
 * first-commit caller, SongListAdapter2, waits for the collection page's CollectionSongClickHandler.
 */
class ItemClickAdapter2(
    @JvmField val titles: List<String>,
    @JvmField val listener: ItemClickListener?,
) : RecyclerView.Adapter<ItemClickAdapter2.ItemHolder>() {

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    class ItemHolder(@JvmField val title: TextView) : RecyclerView.ViewHolder(title)

    override fun getItemCount(): Int = titles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.title.text = titles[position]
        holder.title.setOnClickListener(ClickDispatcher4(0, this, holder))
    }
}
