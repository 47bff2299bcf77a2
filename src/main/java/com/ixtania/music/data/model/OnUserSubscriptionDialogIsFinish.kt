package com.ixtania.music.data.model

/** Told when the subscription dialog has closed, and when it is destroyed. */
interface OnUserSubscriptionDialogIsFinish {
    fun isFinish(finished: Boolean)
    fun isDestroy(destroyed: Boolean)
}
