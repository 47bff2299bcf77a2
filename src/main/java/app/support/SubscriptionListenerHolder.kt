package app.support

import com.ixtania.music.data.model.OnUserSubscriptionUpdate

/**
 * Holds the listener told when an order changes what the user may play (the confirmation's order
 * status tells it of the bought content); a screen's adapter is handed one.
 */
class SubscriptionListenerHolder {
    companion object {
        @JvmField
        var listener: OnUserSubscriptionUpdate? = null
    }
}
