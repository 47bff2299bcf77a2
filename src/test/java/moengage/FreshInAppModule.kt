package moengage

import com.moengage.inapp.internal.InAppController
import com.moengage.inapp.internal.InAppInstanceProvider
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Test helper: the in-app module's controller and repository are kept in static fields, and on a
 * device a new process starts them afresh. Before each test's application starts, the controller
 * is not synced and waits for nothing, and the repository is made again for the new application.
 */
class FreshInAppModule : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val controller = InAppController.getInstance()
        for (flag in listOf("synced", "selfHandledPending", "showPending")) {
            InAppController::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(controller, false)
        }
        controller.clearPendingEvents()
        InAppInstanceProvider::class.java.getDeclaredField("repository").apply { isAccessible = true }
            .set(InAppInstanceProvider.getInstance(), null)
    }
}
