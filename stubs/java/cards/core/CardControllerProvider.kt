// Stands in for MoEngage's cards controller and its per-instance provider (MoEngage Android SDK,
// cards module, not served): one controller per SDK instance; a shown card is logged, a deleted one
// is handed to the delete callback. The SDK's card sync with its server is not rebuilt.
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

    fun deleteCards(context: Context, cards: List<CardActionItem>, callback: ((List<CardActionItem>) -> Unit)?) {
        callback?.invoke(cards)
    }
}

object CardControllerProvider {
    private val controllers = HashMap<String, CardsController>()

    fun getController(sdkInstance: SdkInstance): CardsController = synchronized(controllers) {
        controllers.getOrPut(sdkInstance.instanceMeta.instanceId) { CardsController(sdkInstance) }
    }
}
