package launcher

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** Coroutine launch with its default-argument mask, as js.e_2.b. */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int) =
        js.e_2.b(scope, context, block, mask)
}
