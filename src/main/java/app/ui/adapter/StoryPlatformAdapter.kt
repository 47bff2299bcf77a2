/*
 * Lists share-story platforms as titled rows separated by underlines. A tapped row's model goes to
 * the listener given at construction. The items list starts empty and is read on every count and
 * bind. Callers therefore assign it and notify the adapter before rows appear or change.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.ShareStoryPlatformDialogModel
import com.ixtania.myplay.activity.R

class StoryPlatformAdapter(
    context: Context,
    private val onSleepTimeChangeItemClick: OnStoryPlatformClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is replaced as a whole rather than mutated, since it is a read-only List.
     */
    var items = listOf<ShareStoryPlatformDialogModel>()

    /** The listener under the name ActionClickListener4's kind 3 calls it by. */
    val callback: OnStoryPlatformClickListener get() = onSleepTimeChangeItemClick

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_sleep, parent, false)
        return StoryPlatformViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as StoryPlatformViewHolder
        val item = items[position]

        // For example, with 3 items, positions 0 and 1 keep the underline and position 2 hides it.
        // INVISIBLE still reserves the underline's space.
        holder.title.text = item.title

        // Hide underline for the last list item
        holder.underline.visibility =
            if (position == items.size - 1) View.INVISIBLE else View.VISIBLE

        // The lambda captures the item bound here. A tap reports that model even if items is
        // replaced before the next bind.
        holder.mainLayout.setOnClickListener {
            onSleepTimeChangeItemClick.onStoryPlatformClick(item)
        }

    }

    /**
     * The caller implements this, and it is called once per tap with that row's model.
     */
    interface OnStoryPlatformClickListener {
        fun onStoryPlatformClick(model: ShareStoryPlatformDialogModel)
    }

    /**
     * row_sleep must hold tvTitle as a TextView and clMain as a ConstraintLayout. Otherwise these
     * casts fail when the holder is created.
     */
    class StoryPlatformViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<View>(R.id.tvTitle) as TextView
        val underline = itemView.findViewById<View>(R.id.vUnderline) as View
        val mainLayout = itemView.findViewById<View>(R.id.clMain) as ConstraintLayout
    }
}
