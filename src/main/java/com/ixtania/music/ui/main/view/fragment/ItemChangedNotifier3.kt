/*
 * Coroutine body that, when launched with a scope and continuation, notifies the fragment's
 * adapter that one row changed and finishes in a single step; suppressions are needed to subclass
 * the internal SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixtania.music.ui.main.view.fragment

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    className = "com.ixtania.music.ui.main.view.fragment.PodcastDetailsFragment\$onDownloadQueueItemChanged\$1\$3",
    sourceFile = "PodcastDetailsFragment.kt",
    lineNumbers = [],
    methodName = "invokeSuspend"
)
class ItemChangedNotifier3(
    val position: Int?,
    val fragment: PodcastDetailsFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ItemChangedNotifier3).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Copies position and fragment into a new instance for the given completion; the value
        // argument is ignored.
        @Suppress("UNCHECKED_CAST")
        return ItemChangedNotifier3(position, fragment, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure handed in, so the row is refreshed only after a successful start.
        result.getOrThrow()
        position?.let {
            fragment.adapter?.notifyItemChanged(it.toInt())
        }
        return Unit
    }
}
