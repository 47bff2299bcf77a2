package com.ixtania.music.ui.main.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.myplay.activity.R

/**
 * The rows of a list of search results or recent searches: art, title and subtitle; a tap hands
 * the row's item to [onItemClick].
 */
class SearchResultAdapter(
    val items: ArrayList<BodyRowsItemsItem>,
    private val onItemClick: (BodyRowsItemsItem, Int) -> Unit
) : RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder>() {

    override fun getItemCount(): Int = items.size

    /** A further page of results, shown after the rows there are. */
    fun addData(more: ArrayList<BodyRowsItemsItem>) {
        val start = items.size
        items.addAll(more)
        notifyItemRangeInserted(start, more.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder =
        ResultViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_search_item, parent, false))

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        val data = items[position].data
        holder.title.text = data?.title
        holder.subtitle.text = data?.subTitle
        ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, holder.itemView.context, holder.image, data?.image ?: "")
        holder.itemView.setOnClickListener { onItemClick(items[position], position) }
    }

    class ResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.ivSearch)
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val subtitle: TextView = itemView.findViewById(R.id.tvSubTitle)
    }
}
