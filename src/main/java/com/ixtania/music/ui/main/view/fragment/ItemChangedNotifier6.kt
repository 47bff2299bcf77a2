/*
 * Launches as a two-argument coroutine body that notifies the fragment's adapter of a change at
 * one position and finishes in one step by returning Unit; the suppressions permit subclassing the
 * internal SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixtania.music.ui.main.view.fragment

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/*PodcastDetails For Download*/
@DebugMetadata(
    className = "com.ixtania.music.ui.main.view.fragment.PodcastDetailsFragment\$onDownloadQueueItemChanged\$1\$6",
    sourceFile = "PodcastDetailsFragment.kt",
    lineNumbers = [],
    methodName = "invokeSuspend"
)
class ItemChangedNotifier6(
    val position: Int?,
    val fragment: PodcastDetailsFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Builds a new instance tied to p2 and runs it immediately with a success result.
        return (create(p1, p2) as ItemChangedNotifier6).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return ItemChangedNotifier6(position, fragment, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure passed as result is rethrown here, before any adapter call.
        result.getOrThrow()
        position?.let {
            fragment.adapter?.notifyItemChanged(it.toInt())
        }
        // Returning Unit rather than a suspension marker ends the coroutine in this single call.
        return Unit
    }
}
