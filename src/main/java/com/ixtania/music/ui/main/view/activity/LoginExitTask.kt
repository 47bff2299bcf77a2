package com.ixtania.music.ui.main.view.activity

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Leaving the sign-in screen without a login reports the skip (skipLoginEvent). */
class LoginExitTask(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = skipLoginEvent(scope)
}
