/*
 * Lists sleep-timer choices in a RecyclerView. onCreateViewHolder inflates row_sleep, and
 * onBindViewHolder writes each model's title, hides the underline on the last row and forwards row
 * clicks to the listener with that row's model. Rows come from sleepTimes, which starts empty, and
 * assigning a new list does not notify the adapter by itself.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.SleepDialogModel
import com.ixtania.myplay.activity.R

class SleepTimerAdapter constructor(
    context: Context,
    val listener: OnSleepTimeChangeItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var sleepTimes = listOf<SleepDialogModel>()
    override fun getItemCount(): Int {
        return sleepTimes.size
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sleepHolder = holder as SleepTimeViewHolder
        val sleepModel = sleepTimes[position]
        sleepHolder.titleView.text = sleepModel.title
    
        // Only the holder whose position equals size - 1 hides its line, e.g. with 4 times only
        // index 3 does; INVISIBLE keeps the row's height unchanged.
        if (sleepHolder.position == sleepTimes.size - 1) {
            sleepHolder.underline.visibility = View.INVISIBLE
        } else {
            sleepHolder.underline.visibility = View.VISIBLE
        }
    
        // The lambda captures the model bound now, so a recycled holder reports the model of its
        // latest bind.
        sleepHolder.container.setOnClickListener { listener.onSleepTimeChangeItemClick(sleepModel) }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_sleep, parent, false)
        return SleepTimeViewHolder(view)
    }

    /**
     * Looks up the row's views once per holder; a missing id yields null and the cast throws when
     * the holder is created.
     */
    class SleepTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<View>(R.id.tvTitle) as TextView
        val underline = itemView.findViewById<View>(R.id.vUnderline) as View
        val container = itemView.findViewById<View>(R.id.clMain) as ConstraintLayout
    }

    interface OnSleepTimeChangeItemClickListener {
        fun onSleepTimeChangeItemClick(sleepTimeModel: SleepDialogModel)
    }
    
}
