/*
 * Coroutine body of arity two that redraws a single row of the fragment's adapter and returns
 * Unit, so it never suspends; the file-level suppressions allow extending the internal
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
    className = "com.ixtania.music.ui.main.view.fragment.PodcastDetailsFragment\$onDownloadQueueItemChanged\$1\$2",
    sourceFile = "PodcastDetailsFragment.kt",
    lineNumbers = [],
    methodName = "invokeSuspend"
)
class ItemChangedNotifier2(
    val position: Int?,
    val fragment: PodcastDetailsFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Each call gets its own instance from create, completing into p2, started with
        // Result.success(Unit).
        return (create(p1, p2) as ItemChangedNotifier2).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return ItemChangedNotifier2(position, fragment, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // Example: position 5 calls notifyItemChanged(5); a null position or a null adapter skips
        // the call.
        position?.let {
            fragment.adapter?.notifyItemChanged(it.toInt())
        }
        return Unit
    }
}
