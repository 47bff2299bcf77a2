package app.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Written from ClickDispatcher4 kind 1 (no file held it): a list of titled rows whose taps reach
 * [listener] with the row's position, read at tap time through the dispatcher.
 */
class ItemClickAdapterTwo(
    @JvmField val titles: List<String>,
    @JvmField val listener: ItemClickListener?,
) : RecyclerView.Adapter<ItemClickAdapterTwo.ItemHolderTwo>() {

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    class ItemHolderTwo(@JvmField val title: TextView) : RecyclerView.ViewHolder(title)

    override fun getItemCount(): Int = titles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolderTwo =
        ItemHolderTwo(TextView(parent.context))

    override fun onBindViewHolder(holder: ItemHolderTwo, position: Int) {
        holder.title.text = titles[position]
        holder.title.setOnClickListener(ClickDispatcher4(1, this, holder))
    }
}
