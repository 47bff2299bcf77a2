package com.ixtania.music.data.model

/** Told when the subscription dialog has closed. */
interface OnUserSubscriptionDialogIsFinish {
    fun isFinish(finished: Boolean)
}
