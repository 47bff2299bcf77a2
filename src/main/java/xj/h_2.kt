package xj

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** kotlinx.coroutines' launch under the cards module's R8 name: [c] is launch$default with its default-argument mask. */
object h_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun c(scope: CoroutineScope, context: Any?, block: Function2<*, *, *>, mask: Int): Job {
        val ctx = if (mask and 1 != 0 || context !is CoroutineContext) EmptyCoroutineContext else context
        return scope.launch(ctx, block = block as suspend CoroutineScope.() -> Unit)
    }
}
