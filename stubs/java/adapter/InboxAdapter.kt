// Stands in for the MoEngage inbox UI's list adapter (not served): each message's title, text and
// date; a tap hands it to the event handler, its delete button removes it.
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.myplay.activity.R
import events.InboxEventHandler
import inbox.model.InboxMessage
import inbox.ui.InboxDateFormatter
import model.SdkInstance

class InboxAdapter(
    private val context: Context,
    private val sdkInstance: SdkInstance,
    private val eventHandler: InboxEventHandler
) : RecyclerView.Adapter<InboxAdapter.MessageHolder>() {

    private var messages = mutableListOf<InboxMessage>()

    class MessageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.moeInboxTitle)
        val message: TextView = view.findViewById(R.id.moeInboxMessage)
        val time: TextView = view.findViewById(R.id.moeInboxTime)
        val delete: View = view.findViewById(R.id.moeInboxDelete)
    }

    fun setInboxMessages(messages: MutableList<InboxMessage>) {
        this.messages = messages
        notifyDataSetChanged()
    }

    override fun getItemCount() = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MessageHolder(LayoutInflater.from(context).inflate(R.layout.moe_inbox_item, parent, false))

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        val message = messages[position]
        holder.title.text = message.textContent.title
        holder.message.text = message.textContent.message
        holder.time.text = InboxDateFormatter.formatMessageDate(message.receivedTime)
        holder.itemView.setOnClickListener { eventHandler.onMessageClicked(context, message) }
        holder.delete.setOnClickListener {
            eventHandler.onMessageDeleted(context, message)
            val index = messages.indexOf(message)
            if (index >= 0) {
                messages.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }
}
