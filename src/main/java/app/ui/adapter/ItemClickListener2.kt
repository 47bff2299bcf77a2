/*
 * Handles row taps for two adapters, selected by `type`: 0 toggles the audiobook item at
 * `position` through its adapter's listener, and any other value opens the ticket web view for the
 * event at `position`.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.OfflineEventRespModel

/**
 * `position` is fixed when the listener is built, so the adapter must rebind rows after its list
 * changes or taps act on the wrong item.
 */
class ItemClickListener2(
    val obj: RecyclerView.Adapter<*>?,
    val position: Int,
    val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type){
            0->{
                (obj as AudioBookDetailAdapter).apply {
                    listener?.onItemToggled(position,true,false)
                }
            }
            else->{
                (obj as TicketPurchaseAdapter).apply {
                    // Only the first ticket detail is used, and nothing happens when there is no
                    // listener or no web view URL; an empty detail list throws.
                    if (listener != null) {
                        val webviewUrl =
                            (eventList[position].ticketDetails[0] as OfflineEventRespModel.Data.OfflineEvent.TicketDetails).webview_url
                        if (webviewUrl != null) {
                            val eventId =
                                (eventList[position].ticketDetails[0] as OfflineEventRespModel.Data.OfflineEvent.TicketDetails).eventId.toString()
                            val eventName =
                                (eventList[position].ticketDetails[0] as OfflineEventRespModel.Data.OfflineEvent.TicketDetails).eventName.toString()

                            listener!!.openPaytmInsiderWebview(webviewUrl, eventId, eventName)
                        }
                    }
                }
            }


        }
    }
}
