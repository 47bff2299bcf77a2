package app.network

import com.android.volley.RequestQueue
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Test helper: the client of the test before keeps its request queue, and a response that comes
 * after that test ended would be handed to its pages on the next test's main looper. Before each
 * test's application starts, the requests of the previous client are cancelled, so none is delivered.
 */
class StaleResponses : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val client = ApiClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(null) ?: return
        val queue = ApiClient::class.java.getDeclaredField("queue").apply { isAccessible = true }.get(client) as RequestQueue
        queue.cancelAll { true }
    }
}
