package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.MoodRadioFilterModel
import com.ixtania.myplay.activity.R

/**
 * A mood radio filter's items; a tap (DispatchingClickListener's default kind) selects only that
 * item, tells the listener its position and then redraws the rows.
 */
class MoodRadioAdapter(
    val items: ArrayList<MoodRadioFilterModel.Data.Body.Row.Item?>?,
    val listener: OnItemSelectedListener?
) : RecyclerView.Adapter<MoodRadioAdapter.ItemViewHolder>() {

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_suggestion_list_item, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items?.get(position)
        holder.title.text = item?.data?.title
        holder.itemView.isSelected = item?.isSelected == true
        holder.itemView.setOnClickListener(DispatchingClickListener(this, position, 8, item))
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvSearchItem)
    }
}
