/*
 * Shows a list of cards in a RecyclerView and hands view types, holder creation and binding to the
 * given card adapter. Removing a card updates the list and the RecyclerView first, then deletes
 * the card through the SDK controller on a background task. Each bind also reports the card as
 * shown in the background.
 */
package ui.cards

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cards.callback.CardCallbacks
import cards.core.CardControllerProvider
import cards.core.DebugLog
import model.CardActionItem
import com.moengage.cards.ui.adapter.CardAdapter
import executor.JobRunner
import sdk.core.SdkRegistry
import ui.DefaultCardAdapter

class CardActionHandler(context: Context, cardAdapter: DefaultCardAdapter) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal var cards: MutableList<CardActionItem> = mutableListOf()
    private val context: Context = context
    private val cardAdapter: CardAdapter = cardAdapter

    override fun getItemCount(): Int = cards.size

    override fun getItemViewType(position: Int): Int {
        val card = cards[position]
        return cardAdapter.getItemViewType(position, card)
    }

    internal fun removeCard(cardPosition: Int, card: CardActionItem) {
        cards.removeAt(cardPosition)
        notifyItemRemoved(cardPosition)
        // Rebinds every item from the removed position onward so that they pick up their new
        // positions; cards.size is already the count after removal.
        notifyItemRangeChanged(cardPosition, cards.size)
        // With no default SDK instance the card is still gone from the list, but no delete is
        // sent.
        val sdkInstance = SdkRegistry.defaultInstance ?: return
        val deleteCallback = CardCallbacks.deleteCallback
        val cardsToDelete = listOf(card)
        try {
            sdkInstance.taskHandler.executeRunnable {
                CardControllerProvider.getController(sdkInstance).deleteCards(context, cardsToDelete, deleteCallback)
            }
        } catch (e: Exception) {
            // A failure to schedule the delete is only logged, and the card stays out of the list.
            sdkInstance.logger.log(1, e, DebugLog())
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only if the card adapter's onCreateViewHolder returns a CardViewHolder.
        val cardViewHolder = viewHolder as CardViewHolder
        val item = cards[position]
        cardAdapter.onBindViewHolder(cardViewHolder, position, item, this)
        // Binding happens before this check, so the card is drawn even when there is no SDK
        // instance.
        val sdkInstance = SdkRegistry.defaultInstance ?: return
        val controller = CardControllerProvider.getController(sdkInstance)
        controller.sdkInstance.taskHandler.execute(JobRunner("CARDS_SHOWN_TASK", false) {
            controller.onCardShown(context, item)
        })
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return cardAdapter.onCreateViewHolder(viewGroup, viewType)
    }
}
