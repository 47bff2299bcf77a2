package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.music.data.model.RowsItem
import com.ixtania.myplay.activity.R

/**
 * The rows of one home page (a DiscoverTabFragment): one entry per row of the listing, showing
 * the row's heading. [rows] is the listing's own list until [setRowList] hands over another.
 * The three listeners are the page (row item clicks, "more" clicks, story users); [pageType] and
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

    class RowViewHolder(val heading: TextView) : RecyclerView.ViewHolder(heading)

    /** Shows [rowList] in place of the rows given so far. */
    fun setRowList(rowList: MutableList<RowsItem>) {
        @Suppress("UNCHECKED_CAST")
        rows = rowList as MutableList<RowsItem?>
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder =
        RowViewHolder(LayoutInflater.from(context).inflate(R.layout.row_discover_rows, parent, false) as TextView)

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        holder.heading.text = rows[position]?.heading ?: ""
    }
}
