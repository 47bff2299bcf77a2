package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.MusicLanguageSelectionModel
import com.ixtania.myplay.activity.R

/** The language choice's list: each language's title, marked while selected; a tap goes to onItemClick. */
class MusicLanguageAdapter(val items: List<MusicLanguageSelectionModel.Data.Body.Row.Item>) :
    RecyclerView.Adapter<MusicLanguageAdapter.ViewHolder>() {

    var onItemClick: ((MusicLanguageSelectionModel.Data.Body.Row.Item) -> Unit)? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvLanguageTitle)
        val check: View = view.findViewById(R.id.ivLanguageCheck)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_music_language, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.check.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }
}
