// Stands in for MoEngage's cards module state and repository of each SDK instance (cards module, not
// served): the cards' store on the device is not rebuilt (its cards come only from MoEngage's server),
// so a deleted card's id is kept in the instance's set of deleted cards, which the repository holds
// too.
package cards

import android.content.Context
import model.SdkInstance

object CardRegistry {
    private val states = HashMap<String, CardState>()

    fun state(sdkInstance: SdkInstance): CardState = synchronized(states) {
        states.getOrPut(sdkInstance.instanceMeta.instanceId) { CardState() }
    }

    fun repository(context: Context, sdkInstance: SdkInstance) = CardRepository(state(sdkInstance))

    class CardState {
        val deletedCardIds: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())
    }

    class CardRepository(private val state: CardState) {
        fun deleteCard(cardId: String) {
            state.deletedCardIds.add(cardId)
        }
    }
}
