/*
 * Lists playback speed choices and reports the tapped SpeedChangeDialogModel to the listener given
 * at construction; speeds is read on each bind, and assigning a new list does not refresh the view
 * by itself.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.SpeedChangeDialogModel
import com.ixtania.myplay.activity.R
import kotlin.jvm.internal.Ref

class SpeedAdapter(context: Context, val listener: OnSpeedChangeItemClickListener) : RecyclerView.Adapter<SpeedAdapter.SpeedViewHolder>() {

    var speeds = listOf<SpeedChangeDialogModel>()

    override fun getItemCount(): Int {
        return speeds.size
    }

    override fun onBindViewHolder(holder: SpeedViewHolder, position: Int) {
        // The ref is filled once per bind, so the click lambda below sends the model at this row's
        // position.
        val speed = Ref.ObjectRef<SpeedChangeDialogModel>()
        speed.element = speeds[position]

        holder.title.text = speed.element.title

        // holder.position is compared with the last index: with four speeds, row 3 hides its
        // underline, using INVISIBLE so the row keeps its height.
        if (holder.position == speeds.size - 1){
            holder.underline.visibility = View.INVISIBLE
        } else {
            holder.underline.visibility = View.VISIBLE
        }

        // Each bind sets a fresh lambda, replacing the one a recycled row carried.
        holder.container.setOnClickListener { listener.onSpeedChangeItemClick(speed.element) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_change_speed, parent, false)

        return SpeedViewHolder(view)
    }

    class SpeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val underline: View = itemView.findViewById<View>(R.id.vUnderline)
        val container: ConstraintLayout = itemView.findViewById(R.id.clMain)
    }

    interface OnSpeedChangeItemClickListener{
        fun onSpeedChangeItemClick(speed: SpeedChangeDialogModel)
    }

}
