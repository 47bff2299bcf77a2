/*
 * Implements the subscription-update callback with an empty body, for callers that must pass a
 * listener but ignore every update.
 */
package com.ixtania.music.ui.main.view.fragment.shorts

import com.ixtania.music.data.model.OnUserSubscriptionUpdate

class NoOpSubscriptionListener : OnUserSubscriptionUpdate {
    override fun onUserSubscriptionUpdateCall(updateType: Int, contentId: String) {}
}
