package com.ixtania.music.ui.main.view.fragment.shorts

import kotlin.coroutines.Continuation

/** After the list moved on by itself, the page may move on again: its flag is cleared. */
class ResetFlagSuspendLambda(private val fragment: ShortsFragment, completion: Continuation<*>?) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        fragment.hasMovedToNext = false
        return Unit
    }
}
