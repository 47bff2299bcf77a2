// Stands in for Microsoft Clarity's telemetry error types (the Clarity SDK is not served).
package com.microsoft.clarity.models.telemetry

enum class ErrorType { EventProcessing, WebViewCapture, Upload }
