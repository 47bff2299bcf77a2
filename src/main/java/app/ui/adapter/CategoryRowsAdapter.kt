package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.RowsItem
import com.ixtania.myplay.activity.R

/**
 * The rows of the category page (CategoryDetailDataCoroutine): each row shows its heading and its
 * items by the row's itype, through the item adapter whose layout is that itype's (21: numbered
 * pages of [Itype21PagerAdapter], 23: pages of [Itype23PagerAdapter]; any other: title/image cards
 * of [BodyRowsAdapter]). A tapped item goes to [listener] with its row, a tapped heading to
 * [rowItemListener]. [layoutType] is 2 when the page has more than one row, else 1.
 */
class CategoryRowsAdapter(
    private var rows: MutableList<RowsItem?>,
    val context: Context,
    @JvmField val listener: OnParentItemClickListener?,
    @JvmField val rowItemListener: RowItemListener?,
    private val layoutType: Int
) : RecyclerView.Adapter<CategoryRowsAdapter.RowViewHolder>() {

    /** Told when a row's heading is tapped, with the row. */
    interface RowItemListener {
        fun onRowItemClick(row: RowsItem)

        /** The same, as the heading's tap (ActionClickListener2 kind 0) tells it. */
        fun onHeadingClick(row: RowsItem) = onRowItemClick(row)
    }

    /** [rowItemListener] under the name the heading's tap reads it by. */
    val headingClickListener: RowItemListener? get() = rowItemListener

    class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val heading: TextView = view.findViewById(R.id.tvHeading)
        val items: RecyclerView = view.findViewById(R.id.rvBucketItem)
        val pager: ViewPager = view.findViewById(R.id.viewPager)
    }

    /** Shows [items] in place of the rows given so far. */
    fun setItems(items: MutableList<RowsItem?>) {
        rows = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position]?.itype ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowViewHolder(LayoutInflater.from(context).inflate(R.layout.row_category_rows, parent, false))

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val row = rows[position] ?: return
        holder.heading.text = row.heading ?: ""
        holder.heading.setOnClickListener(ActionClickListener2(0, this, row))
        val paged = row.itype == 21 || row.itype == 23
        holder.pager.visibility = if (paged) View.VISIBLE else View.GONE
        holder.items.visibility = if (paged) View.GONE else View.VISIBLE
        when (row.itype) {
            21 -> holder.pager.adapter = Itype21PagerAdapter(row, context, Itype21ClickListener(this, row, position))
            23 -> holder.pager.adapter = Itype23PagerAdapter(row, context, Itype23ClickListener(this, row, position))
            else -> {
                holder.items.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                @Suppress("UNCHECKED_CAST")
                val items = (row.items ?: ArrayList()) as ArrayList<BodyRowsItemsItem>
                holder.items.adapter = TabAdapter(context, items, CategoryClickListener(this, row, position))
            }
        }
    }
}
