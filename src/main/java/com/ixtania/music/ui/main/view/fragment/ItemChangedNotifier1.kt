/*
 * Runs as a two-argument coroutine body that makes the fragment's list adapter redraw one row,
 * then completes in the same step without suspending; the suppressions let it extend the
 * library-internal SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixtania.music.ui.main.view.fragment

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    className = "com.ixtania.music.ui.main.view.fragment.PodcastDetailsFragment\$onDownloadQueueItemChanged\$1\$1",
    sourceFile = "PodcastDetailsFragment.kt",
    lineNumbers = [],
    methodName = "invokeSuspend"
)
class ItemChangedNotifier1(
    val position: Int?,
    val fragment: PodcastDetailsFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Makes a fresh copy bound to p2 and runs its body at once with a success result.
        return (create(p1, p2) as ItemChangedNotifier1).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The value argument is unused; only position and fragment carry over to the copy.
        @Suppress("UNCHECKED_CAST")
        return ItemChangedNotifier1(position, fragment, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure passed in is rethrown before the adapter is touched.
        result.getOrThrow()
        position?.let {
            fragment.adapter?.notifyItemChanged(it.toInt())
        }
        return Unit
    }
}
