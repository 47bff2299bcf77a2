package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.MoodRadioFilterModel
import com.ixtania.myplay.activity.R

/** The items of a mood radio filter (the dispatchers' MoodRadioAdapter); a tap (DispatchingClickListener's default kind) selects the item (only it), tells the listener and redraws the rows. */
class MoodRadioFilterAdapter(
    val filters: ArrayList<MoodRadioFilterModel.Data.Body.Row.Item?>?,
    val listener: OnFilterClickListener?
) : RecyclerView.Adapter<MoodRadioFilterAdapter.FilterViewHolder>() {

    /** The dispatcher's name for the filters (DispatchingClickListener reads it as `items`). */
    val items get() = filters

    interface OnFilterClickListener {
        fun onFilterClick(position: Int)
        fun onItemSelected(position: Int) = onFilterClick(position)
    }

    override fun getItemCount(): Int = filters?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder =
        FilterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_suggestion_list_item, parent, false))

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = filters?.get(position)
        holder.title.text = item?.data?.title
        holder.itemView.isSelected = item?.isSelected == true
        holder.itemView.setOnClickListener(DispatchingClickListener(this, position, 8, item))
    }

    class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvSearchItem)
    }
}
