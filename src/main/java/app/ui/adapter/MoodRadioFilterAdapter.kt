package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.MoodRadioFilterModel
import com.ixtania.myplay.activity.R

/** The items of a mood radio filter; a tap selects the item (only it) and tells the listener. */
class MoodRadioFilterAdapter(
    val filters: ArrayList<MoodRadioFilterModel.Data.Body.Row.Item?>?,
    val listener: OnFilterClickListener?
) : RecyclerView.Adapter<MoodRadioFilterAdapter.FilterViewHolder>() {

    interface OnFilterClickListener {
        fun onFilterClick(position: Int)
    }

    override fun getItemCount(): Int = filters?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder =
        FilterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_suggestion_list_item, parent, false))

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = filters?.get(position)
        holder.title.text = item?.data?.title
        holder.itemView.isSelected = item?.isSelected == true
        holder.itemView.setOnClickListener {
            filters?.forEach { it?.isSelected = false }
            item?.isSelected = true
            listener?.onFilterClick(position)
            notifyDataSetChanged()
        }
    }

    class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvSearchItem)
    }
}
