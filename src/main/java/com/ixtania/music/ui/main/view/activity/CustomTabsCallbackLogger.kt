/*
 * Logs every Custom Tabs session callback it overrides to standard output, which on Android goes
 * to logcat. Each override calls the superclass first and then prints its arguments, so behaviour
 * is unchanged apart from the log line.
 */
package com.ixtania.music.ui.main.view.activity

import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback

/**
 * A [CustomTabsCallback] for logging all section of custom tab lifecycle
 */
class CustomTabsCallbackLogger : CustomTabsCallback() {
    override fun extraCallback(callbackName: String, args: Bundle?) {
        super.extraCallback(callbackName, args)
        println("CustomTabsSession :: callbackName = [$callbackName], args = [$args]")
    }

    override fun onMessageChannelReady(extras: Bundle?) {
        super.onMessageChannelReady(extras)
        println("CustomTabsSession :: extras = [$extras]")
    }

    /**
     * navigationEvent is printed as the raw integer, not as a CustomTabsCallback constant name.
     */
    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        super.onNavigationEvent(navigationEvent, extras)
        println("CustomTabsSession :: navigationEvent = [$navigationEvent], extras = [$extras]")
    }

    override fun onPostMessage(message: String, extras: Bundle?) {
        super.onPostMessage(message, extras)
        println("CustomTabsSession :: message = [$message], extras = [$extras]")
    }

    /**
     * requestedOrigin and the validation result are printed as they are; a null extras prints as
     * "null".
     */
    override fun onRelationshipValidationResult(relation: Int, requestedOrigin: Uri, result: Boolean, extras: Bundle?) {
        super.onRelationshipValidationResult(relation, requestedOrigin, result, extras)
        println("CustomTabsSession :: relation = [$relation], requestedOrigin = [$requestedOrigin], result = [$result], extras = [$extras]")
    }
}
