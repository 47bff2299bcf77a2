package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BodyRowsAdapter
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.RowsItem
import com.ixtania.myplay.activity.R

/**
 * The rows of one home page (a DiscoverTabFragment): each row shows its heading, "more" when the
 * row has more items than it shows, and its items through the row's item adapter. [rows] is the
 * listing's own list until [setRowList] hands over another. [itemListener] is told of a tapped
 * item (an [OnParentItemClickListener]), [moreListener] of a tapped "more" (an
 * [OnMoreItemClickListener]); [storyListener] is the page's story users. [pageType] and
 * [layoutType] (2 when the page has more than one row, else 1) say how the page lays out, and
 * [headItemsItem] is the page's tab.
 */
class DiscoverRowsAdapter(
    private var rows: MutableList<RowsItem?>,
    private val context: Context,
    private val itemListener: Any?,
    private val moreListener: Any?,
    private val pageType: Int,
    private val headItemsItem: HeadItemsItem?,
    private val layoutType: Int,
    private val storyListener: Any?
) : RecyclerView.Adapter<DiscoverRowsAdapter.RowViewHolder>() {

    class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val heading: TextView = view.findViewById(R.id.tvHeading)
        val more: TextView = view.findViewById(R.id.tvMore)
        val items: RecyclerView = view.findViewById(R.id.rvBucketItem)
    }

    /** Told when "more" of a row is tapped, with the row. */
    interface OnMoreItemClickListener {
        fun onMoreItemClick(row: RowsItem?)
    }

    /** Shows [rowList] in place of the rows given so far. */
    fun setRowList(rowList: MutableList<RowsItem>) {
        @Suppress("UNCHECKED_CAST")
        rows = rowList as MutableList<RowsItem?>
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position]?.itype ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder =
        RowViewHolder(LayoutInflater.from(context).inflate(R.layout.row_discover_rows, parent, false))

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val row = rows[position] ?: return
        holder.heading.text = row.heading ?: ""
        holder.more.visibility = if (row.more == 1) View.VISIBLE else View.GONE
        holder.more.setOnClickListener { (moreListener as? OnMoreItemClickListener)?.onMoreItemClick(row) }
        holder.items.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        holder.items.adapter = itemAdapter(row, holder)
    }

    /** The adapter that lays out the row's items (every row type shows them as title/image cards). */
    private fun itemAdapter(row: RowsItem, holder: RowViewHolder): RecyclerView.Adapter<*> {
        @Suppress("UNCHECKED_CAST")
        val items = (row.items ?: ArrayList()) as ArrayList<BodyRowsItemsItem>
        return BodyRowsAdapter(context, items, object : BodyRowsAdapter.BodyRowClickListener {
            override fun onItemClick(position: Int) {
                (itemListener as? OnParentItemClickListener)?.onParentItemClick(row, holder.adapterPosition, position)
            }
        })
    }

    companion object {
        /** Whether the page's header (its first row) is in full view; the scroll listener keeps it. */
        @JvmField var isHeaderItemVisible = true
    }
}
