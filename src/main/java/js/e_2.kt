package js

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * kotlinx.coroutines' launch under the name the callers use: a is launch(block), b is
 * launch$default with the default-argument mask (bit 1: no context given).
 */
object e_2 {
    @JvmStatic
    fun a(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(block = block)

    /** launch with no context given (the form the Kotlin callers write with a trailing block). */
    @JvmStatic
    fun b(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(block = block)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun b(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job {
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        return scope.launch(ctx, block = block as suspend CoroutineScope.() -> Unit)
    }

    /** The same launch with a step written as a suspend block (a page's class of the coroutine). */
    @JvmStatic
    @JvmName("bBlock")
    fun b(scope: CoroutineScope, context: CoroutineContext?, block: suspend (CoroutineScope) -> Unit, mask: Int): Job =
        b(scope, context, block as Function2<*, *, *>, mask)
}
