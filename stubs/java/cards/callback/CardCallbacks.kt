// Stands in for MoEngage's cards callback holder (MoEngage Android SDK, cards module, not served):
// the listener the app may set to hear of deleted cards.
package cards.callback

import model.CardActionItem

object CardCallbacks {
    @JvmField
    var deleteCallback: ((List<CardActionItem>) -> Unit)? = null
}
