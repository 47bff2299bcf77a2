/*
 * Forwards each platform back-invoked call to the stored Kotlin function.
 */
package androidx.activity

import android.window.OnBackInvokedCallback

class OnBackInvokedAdapter(@JvmField val onBackInvoked: () -> Unit) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        onBackInvoked.invoke()
    }
}
