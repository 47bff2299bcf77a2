// Stands in for a MoEngage SDK log message (core module, not served): logged when the GIF classes
// can't be checked.
package utils

object JsonLogs {
    val classCheckErrorMessage: () -> Any? = { "Core_CoreUtils isGifSupported() : GIF classes not found" }
}
