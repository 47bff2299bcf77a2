/*
 * Shows subtitle items as rows, each with its language label and a check icon on the selected
 * item. Each bind attaches a mode-0 PositionClickListener that carries this adapter, the row
 * position and the item. On click, that listener clears isSelected on every item, sets it on the
 * clicked item, calls onItemClick with the position, and then posts notifyDataSetChanged so the
 * icons are redrawn. Selection lives on the shared item objects, not in the adapter.
 */
package app.subtitle

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtania.music.data.model.PlayableContentModel.Data.Head.HeadData.Misc.Sl.SubtitleItem
import com.ixtania.myplay.activity.R

class SubtitleIndexAdapter(
    val context: Context,
    val subtitles: List<SubtitleItem?>?,
    val listener: OnItemClickListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class SubtitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val langText: TextView = itemView.findViewById(R.id.tvEng)
        val checkIcon: ImageView =
            itemView.findViewById(R.id.ivCheck)
        val container: RelativeLayout =
            itemView.findViewById(R.id.rlSubtitle)
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return SubtitleViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.subtitle_item_view,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        // subtitles must be non-null by the time the list asks for a count; null throws here.
        return subtitles!!.size
    }

    override fun onBindViewHolder(_holder: RecyclerView.ViewHolder, _position: Int) {
        val holder = _holder as SubtitleViewHolder
        val position = _position
        // A null entry at this position throws.
        val subtitleItem = subtitles?.get(position)!!

        //---> Set language heading
        if (subtitleItem.lang != null) {
            holder.langText.text = subtitleItem.lang
            holder.langText.visibility = View.VISIBLE
        } else {
            // GONE removes the label's space entirely when there is no language.
            holder.langText.visibility = View.GONE
        }

        //---> Handle selection check

        if (subtitleItem.isSelected) {
            holder.checkIcon.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the icon's space, so selected and unselected rows stay the same
            // width.
            holder.checkIcon.visibility = View.INVISIBLE
        }

        // A new listener is built on every bind, so a recycled row always carries the position and
        // item it currently shows.
        holder.container.setOnClickListener(
            PositionClickListener(
                this,
                position,
                0,
                subtitleItem
            )
        )
    }

    /**
     * The callback receives only the clicked position; the selected item can be read back from the
     * isSelected flags.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
