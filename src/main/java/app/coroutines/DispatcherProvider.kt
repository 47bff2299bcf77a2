package app.coroutines

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The dispatchers the payment screen's steps run on. */
object DispatcherProvider {
    @JvmField
    val background: CoroutineContext = Dispatchers.IO
}
