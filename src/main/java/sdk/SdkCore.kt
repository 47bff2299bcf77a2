package sdk

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The analytics SDK's core: the executor its background steps run on. */
object SdkCore {
    private val executor: Executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun executor(): Executor = executor
}
