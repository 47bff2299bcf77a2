/*
 * Coroutine body for a scope and continuation that refreshes one row in the fragment's adapter and
 * completes without suspending; suppressing visibility errors lets it extend the internal
 * SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixtania.music.ui.main.view.fragment

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/*PodcastDetails For Download*/
@DebugMetadata(
    className = "com.ixtania.music.ui.main.view.fragment.PodcastDetailsFragment\$onDownloadQueueItemChanged\$1\$5",
    sourceFile = "PodcastDetailsFragment.kt",
    lineNumbers = [],
    methodName = "invokeSuspend"
)
class ItemChangedNotifier5(
    val position: Int?,
    val fragment: PodcastDetailsFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ItemChangedNotifier5).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The completion cast is unchecked; value is ignored and the copy keeps the same position
        // and fragment.
        @Suppress("UNCHECKED_CAST")
        return ItemChangedNotifier5(position , fragment, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // With position 2 and an adapter present, notifyItemChanged(2) runs; a null adapter makes
        // the safe call skip it.
        position?.let {
            fragment.adapter?.notifyItemChanged(it.toInt())
        }
        return Unit
    }
}
