// Stands in for the Microsoft Clarity SDK's kinds of error (not served): where in the SDK an error
// was caught, as the tree's listeners and hooks report it.
package com.microsoft.clarity.models.telemetry

enum class ErrorType {
    EventProcessing,
    SettingWindowCallback,
    WebViewTracking,
    WebViewCapture,
    Upload
}
