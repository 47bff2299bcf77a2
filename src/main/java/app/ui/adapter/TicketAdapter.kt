/*
 * RecyclerView adapter that shows the ticket_view layout in a fixed number of rows. Binding only
 * casts the holder, so each row shows the layout exactly as inflated.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.support.SubscriptionListenerHolder
import app.util.AppUtils
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.myplay.activity.R

class TicketAdapter(val context: Context,
                    private val items: List<PlaylistModel.Data.Body.Similar>,
                    listener: SubscriptionListenerHolder) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class TicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun getItemCount(): Int {
        // The count is always 5, whatever the size of items.
        return 5
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so the five rows never share a recycled holder.
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val v = holder as TicketViewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TicketViewHolder(AppUtils.inflateView(context, R.layout.ticket_view,parent,false,
            "from(ctx).inflate(R.layo\u2026cket_view, parent, false)"))
    }
}
