/*
 * Two-argument coroutine body that asks the fragment's adapter to rebind one row and then
 * completes, never returning a suspension marker; the file suppressions make the internal
 * SuspendLambda usable as a superclass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.ixtania.music.ui.main.view.fragment

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/*PodcastDetails For Download*/
@DebugMetadata(
    className = "com.ixtania.music.ui.main.view.fragment.PodcastDetailsFragment\$onDownloadQueueItemChanged\$1\$4",
    sourceFile = "PodcastDetailsFragment.kt",
    lineNumbers = [],
    methodName = "invokeSuspend"
)
/**
 * position is the row index; when it is null the body does nothing but return Unit.
 */
class ItemChangedNotifier4(
    val position: Int?,
    val fragment: PodcastDetailsFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Creates a fresh instance for p2 and drives its body directly, so the instance invoke is
        // called on is not itself run.
        return (create(p1, p2) as ItemChangedNotifier4).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return ItemChangedNotifier4(position, fragment, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        position?.let {
            fragment.adapter?.notifyItemChanged(it.toInt())
        }
        return Unit
    }
}
