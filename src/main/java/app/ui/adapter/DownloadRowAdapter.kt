package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.myplay.activity.R

/**
 * Rows of the download queue (title and subtitle); a tap on a row that the explicit-content
 * setting allows asks the listener for the play options (DispatchingClickListener kind 6).
 */
class DownloadRowAdapter(
    val context: Context,
    val items: List<DownloadQueue>,
    val listener: OnPlayOptionListener?
) : RecyclerView.Adapter<DownloadRowAdapter.RowViewHolder>() {

    interface OnPlayOptionListener {
        fun playOptionAction()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder =
        RowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_suggestion_list_item, parent, false))

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.subTitle.text = item.subTitle
        holder.itemView.setOnClickListener(DispatchingClickListener(this, position, 6, item))
    }

    class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvSearchItem)
        val subTitle: TextView = itemView.findViewById(R.id.tvSearchItem2)
    }
}
