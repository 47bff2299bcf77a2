package app.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.myplay.activity.R

/**
 * A season row's holder (itype 47, the row a trailer plays in): [titleView] is the row's title,
 * which the trailer's heading takes (TrailerLaunchCoroutine, which EpisodeAdapter runs on a tap).
 * Written from that call.
 */
class IType47ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.tvTitle)
}
