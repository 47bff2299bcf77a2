package com.ixtania.music.ui.main.view.fragment

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The collection page's art colour ([CollectionDetailsFragment.artImageBg], read from its art by
 * CollectionBackgroundListener) heads the page and tints the status bar.
 */
class SessionData(private val fragment: CollectionDetailsFragment) : suspend (CoroutineScope) -> Unit {
    /** The first commit's step (CollectionDetailsFragment's setArtImageBg block) does it. */
    override suspend fun invoke(scope: CoroutineScope) {
        if (!fragment.isAdded) return
        suspendCoroutineUninterceptedOrReturn<Any?> { completion ->
            SetArtImageBgSuspendLambda(fragment, completion).invokeSuspend(Result.success(Unit))
        }
    }
}
