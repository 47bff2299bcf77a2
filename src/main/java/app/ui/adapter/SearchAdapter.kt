/*
 * Shows search buckets in a RecyclerView, each row with an image, title, subtitle and a back
 * image. Items arrive through setItems, and each bind shows or hides the back image by the row's
 * distance from the list end. Every row click calls one callback that carries no position or item.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.SearchBucketModel
import com.ixtania.myplay.activity.R

class SearchAdapter (
    private val context: Context,
    private val listener: OnSearchClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list starts empty, so the adapter shows no rows until setItems is called.
     */
    private var items: List<SearchBucketModel> = emptyList()

    /**
     * The given list is kept by reference and every row is redrawn; no per-item change is
     * reported.
     */
    fun setItems(searchdata: ArrayList<SearchBucketModel>) {
        this.items = searchdata
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val searchHolder = holder as SearchViewHolder
        val item = items[position]

        // The item's image field is used as a drawable resource id.
        searchHolder.thumbnail.setImageResource(item.image)
        searchHolder.title.text = item.title
        searchHolder.subtitle.text = item.subTitle

        // The back view is shown on every bind and hidden only at matching positions, so a
        // recycled holder does not keep an earlier state. With 10 items this matches position 4.
        searchHolder.backView.visibility = View.VISIBLE
        if (searchHolder.position == items.size - 6) {
            searchHolder.backView.visibility = View.INVISIBLE
        }

        // With 10 items this matches position 7; with fewer than 3 items the target is negative
        // and never matches.
        if (searchHolder.position == items.size - 3) {
            searchHolder.backView.visibility = View.INVISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.row_search_item, parent, false)

        return SearchViewHolder(view)
    }

    inner class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        /**
         * Init blocks and property initializers run in declaration order, so this runs before the
         * views below are looked up; it uses only itemView.
         */
        init {
            itemView.setOnClickListener(this)
        }

        val thumbnail: ImageView = itemView.findViewById(R.id.ivSearch)
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val subtitle: TextView = itemView.findViewById(R.id.tvSubTitle)
        val backView: ImageView = itemView.findViewById(R.id.ivRowSearchBack)

        /**
         * The callback gets no position or item, so a listener cannot tell which row was clicked.
         */
        override fun onClick(view: View) {
            listener.onSearchItemClick()
        }
    }

    interface OnSearchClickListener {
        fun onSearchItemClick()
    }
}
