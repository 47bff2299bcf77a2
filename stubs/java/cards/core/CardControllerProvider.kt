// Stands in for MoEngage's cards controller and its per-instance provider (MoEngage Android SDK,
// cards module, not served): one controller per SDK instance; a shown card is logged, deleted ones go
// through the cards runnable and then to the delete callback. The SDK's card sync with its server is not rebuilt.
package cards.core

import android.content.Context
import app.cards.CardController
import app.cards.CardShownLog
import model.CardActionItem
import model.SdkInstance

class CardsController(val sdkInstance: SdkInstance) {
    private val logOwner = CardController()

    fun onCardShown(context: Context, card: CardActionItem) {
        sdkInstance.logger.log(0, null, CardShownLog(logOwner, card))
    }

    /** Deletes the cards (the first commit's runnable: each leaves the store, is kept as deleted and its dismissal tracked), then tells the callback. */
    fun deleteCards(context: Context, cards: List<CardActionItem>, callback: ((List<CardActionItem>) -> Unit)?) {
        app.ui.observer.CardRegistrationTask(cards, context, sdkInstance, com.google.gson.internal.c_2, 3).run()
        callback?.invoke(cards)
    }
}

object CardControllerProvider {
    private val controllers = HashMap<String, CardsController>()

    fun getController(sdkInstance: SdkInstance): CardsController = synchronized(controllers) {
        controllers.getOrPut(sdkInstance.instanceMeta.instanceId) { CardsController(sdkInstance) }
    }
}
