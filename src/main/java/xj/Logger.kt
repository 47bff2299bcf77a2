package xj

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * kotlinx.coroutines' launch$default under the name DispatchFocusListener calls it by:
 * execute(scope, context, block, mask) launches [block] on [scope] (mask bit 1: no context given).
 */
object Logger {
    @JvmStatic
    fun execute(scope: CoroutineScope, context: Any?, block: suspend (CoroutineScope) -> Unit, mask: Int): Job =
        scope.launch(if (mask and 1 != 0 || context !is CoroutineContext) EmptyCoroutineContext else context) { block(this) }
}
