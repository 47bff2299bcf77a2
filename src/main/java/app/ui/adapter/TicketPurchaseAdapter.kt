/*
 * Lists offline events with their tickets, one card per event. The list starts empty and is
 * replaced whole through eventList. onBindViewHolder reads each event to fill the title, price,
 * ticket status, time, day and month. It also hides the card outside the event's date range, loads
 * the image, and gives the view-ticket tap an ItemClickListener2 that carries the position and the
 * view-ticket action code. OnTicketClickListener is the outward hook for that tap.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.DateUtils2
import app.util2.loadImage
import app.util2.makeGone
import app.util2.makeVisible
import com.ixtania.music.data.model.OfflineEventRespModel
import com.ixtania.myplay.activity.R
import java.text.SimpleDateFormat
import java.util.Date

class TicketPurchaseAdapter(
    private val context: Context,
    val listener: OnTicketClickListener?
) : RecyclerView.Adapter<TicketPurchaseAdapter.OfflineEventViewHolder>() {

    /**
     * The eventList setter replaces this list rather than changing it, and nothing in this adapter
     * calls a notify method, so whoever sets it must do that.
     */
    private var events: ArrayList<OfflineEventRespModel.Data.OfflineEvent> = ArrayList()

    /** The events listed, under the name the view-ticket tap and the purchases' fill use. */
    var eventList: ArrayList<OfflineEventRespModel.Data.OfflineEvent>
        get() = events
        set(value) { events = value }

    override fun getItemCount(): Int {
        return events.size
    }

    override fun onBindViewHolder(holder: OfflineEventViewHolder, position: Int) {
        val item = events[position]
        holder.eventTitle.text = item.eventName
        // The price comes from the first ticket detail only. A country of exactly "IN" gets a
        // rupee prefix; the check is case-sensitive and a null country never matches. Any other
        // country gets a dollar prefix, so an amount of "500" becomes "₹ 500" or "$ 500". A blank
        // amount clears the text, so a reused row shows nothing.
        if (!events[position].ticketDetails[0].amount.isNullOrBlank()) {
            if (events[position]?.country.equals("IN", false)){
                holder.amountPaid.text = "₹ ${events[position].ticketDetails[0].amount}"
            }else{
                holder.amountPaid.text = "$ ${events[position].ticketDetails[0].amount}"
            }
        } else {
            holder.amountPaid.text = ""
        }
        // The status is read from the first entry nested inside the first ticket detail.
        holder.ticketStatus.text = events[position].ticketDetails[0].ticketDetails[0].ticketStatus
        // A null or empty eventDate leaves the time text unchanged.
        if (!TextUtils.isEmpty(events[position]?.eventDate)) {
            holder.eventTime.text = events[position]?.eventDate
        }
        if (!TextUtils.isEmpty(events[position]?.date)) {
            // The same ISO-style timestamp is passed to DateUtils2 twice, once with the output
            // pattern "dd" for the day and once with "MMM" for the short month.
            holder.dayText.text = DateUtils2.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd", events[position]?.date)
            holder.monthText.text = DateUtils2.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MMM", events[position]?.date)
        }
        if (!TextUtils.isEmpty(events[position]?.date)) {
            val startDate = events[position]?.date.toString()
            val endDate = events[position]?.endDate
            // Only the yyyy-MM-dd prefix counts. SimpleDateFormat.parse stops once its pattern is
            // matched, so a full timestamp in the ISO form above yields local midnight of that
            // day.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val strt = sdf.parse(startDate)
            // A null endDate gives a null end, which leaves the card visible indefinitely once its
            // start has passed.
            val end = endDate?.let { sdf.parse(it.toString()) }
            var showCard = true

            // Hidden before the start midnight or after the end midnight, if any, visible in between.
            if ((Date().before(strt)) || (end != null && Date().after(end))) {
                showCard = false
            }

            if (!showCard) {
                holder.cardLayout.makeGone()
            } else {
                holder.cardLayout.makeVisible()
            }
        } else {
            // Without a start date, the card is always shown.
            holder.cardLayout.makeVisible()
        }
        if (events[position].image != null) {
            loadImage(
                R.drawable.bg_gradient_placeholder,
                context,
                holder.eventImage,
                events[position].image!!
            )
        }

        // A new listener is built on each bind, carrying the bound position and action code 1 from
        // RowConstants.
        holder.viewTicketButton.setOnClickListener(
            ItemClickListener2(
                this, position,
                RowConstants.btnViewTicket
            )
        )

    }

    private object RowConstants {
        const val btnViewTicket = 1
    }

    /**
     * Inflates with the adapter's context rather than the parent's; the parent is used only for
     * layout params, and the view is not attached to it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfflineEventViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_offline_events, parent, false)
        return OfflineEventViewHolder(view)
    }

    /**
     * Looks up every child view once when the holder is created, so binding makes no findViewById
     * calls.
     */
    class OfflineEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val eventTitle: TextView = itemView.findViewById(R.id.tvEventTitle)
        val eventTime: TextView = itemView.findViewById(R.id.tvEventTime)
        val dayText: TextView = itemView.findViewById(R.id.tvDay)
        val monthText: TextView = itemView.findViewById(R.id.tvMonth)
        val amountPaid: TextView = itemView.findViewById(R.id.tvAmountPaid)
        val eventImage: ImageView = itemView.findViewById(R.id.ivEvent)
        val ticketStatus: TextView = itemView.findViewById(R.id.ticketStatus)
        val viewTicketButton: TextView = itemView.findViewById(R.id.tvViewTicket)
        val bgLayout = itemView.findViewById<ConstraintLayout>(R.id.cvBgView)
        /**
         * This is the view that the date-range check shows or hides.
         */
        val cardLayout = itemView.findViewById<ConstraintLayout>(R.id.cvBgViewForeground)
    }

    /** Told of a ticket's view tap: the ticket's page, the event's id and name. */
    interface OnTicketClickListener {
        fun openPaytmInsiderWebview(shortdata: String, event_id: String, event_name: String)
    }

    interface OnEventPickedListener {
        fun onEventPicked(eventTitle: String, eventTime: String, eventDate: String)
    }
}
