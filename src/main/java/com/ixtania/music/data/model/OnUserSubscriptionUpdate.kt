package com.ixtania.music.data.model

/** Told when a purchase or subscription changed what the user may play (the content bought). */
interface OnUserSubscriptionUpdate {
    fun onUserSubscriptionUpdateCall(updateType: Int, contentId: String)
}
